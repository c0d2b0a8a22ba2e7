/*
 * Lazy initializer that finds the progress label inside the dialog's inflated view.
 */
package app.dialog

import android.widget.TextView
import app.resources.ResourceIds

class ProgressLabelLookup(private val dialog: ProgressDialog): () -> TextView {
    override fun invoke(): TextView {
       return dialog.dialogView.findViewById<TextView>(ResourceIds.tv_pb_label1)
    }
}
