/*
 * Inflates dialog_layout with the owner's context and no parent, so every call returns a new,
 * unattached view.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import com.tordavik.cages.alarm.R

internal class DialogLayoutProvider(private val owner: ButtonDialog) : () -> View {
    override fun invoke(): View {
        return LayoutInflater.from(owner.context).inflate(R.layout.dialog_layout, null)
    }

}
