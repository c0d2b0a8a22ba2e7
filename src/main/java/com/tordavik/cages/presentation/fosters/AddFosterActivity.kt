/*
 * Opens FosterDetailFragment with the arguments 1 and null in its own activity. The launch intent
 * from createIntent carries no extras.
 */
package com.tordavik.cages.presentation.fosters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.feature.pets.close.FosterDetailFragment

class AddFosterActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AddFosterActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceFragment(FosterDetailFragment.newInstance(1, null))
    }
}
