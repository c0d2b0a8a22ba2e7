/*
 * Adapts a no-argument Kotlin lambda to View.OnClickListener, ignoring the clicked view.
 */
package com.tordavik.cages.presentation.views.item

import android.view.View

class OnClickFunctionAdapter (inFunction: () -> Unit) : View.OnClickListener {

    private val function  = inFunction

    override fun onClick(view: View?) {
        function.invoke()
    }
}
