/*
 * Builds an AlertDialog from the builder a subclass supplies and applies the cancelable and
 * transparent-background flags, so set those flags before calling buildDialog.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog

abstract class BaseDialog {

    var cancelable:Boolean = true
    var transparentBackground:Boolean = true
    var dialog: AlertDialog? = null

    fun buildDialog(): AlertDialog {
        createBuilder().also {
            it.setCancelable(cancelable)
            // Each call creates a new dialog and replaces the one stored before.
            dialog = it.create()
            if (transparentBackground) {
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        return dialog!!
    }

    abstract fun createBuilder(): AlertDialog.Builder
}
