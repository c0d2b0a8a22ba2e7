/*
 * Lazy initializer that inflates the progress layout with the dialog's context and no parent.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import com.tordavik.cages.alarm.R

class ProgressViewInitializer(private val dialog: ProgressDialog): () -> View{
    override fun invoke() = LayoutInflater.from(dialog.context)
            .inflate(R.layout.dialog_layout_progress, null)
}
