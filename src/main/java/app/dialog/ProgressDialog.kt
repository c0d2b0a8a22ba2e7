/*
 * Dialog that shows a progress layout with a text label and cannot be cancelled by the user. Its
 * view and label come from lazy initializer objects that read this dialog's context and view.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

class ProgressDialog constructor(val context: Context, text: String?): BaseDialog(){
    val dialogView: View by lazy(ProgressViewInitializer(this))

    val builder: AlertDialog.Builder = AlertDialog.Builder(context).apply {
        setView(dialogView)
        setCancelable(false)
    }

    override fun createBuilder(): AlertDialog.Builder {
        return builder
    }
    private val progressText: TextView by lazy(ProgressLabelLookup(this))

    /**
     * Runs after the delegates above exist; a null text still makes the label visible.
     */
    init{
        progressText.apply { this.text = text; this.visibility  = View.VISIBLE }
    }
}
