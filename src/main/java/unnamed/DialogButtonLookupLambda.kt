/*
 * Finds one of the three buttons inside a ButtonDialog's view, chosen by kind, and returns null
 * when the view has no view with that id.
 */
package unnamed

import android.widget.Button
import app.dialog.ButtonDialog
import app.resources.ResourceIds

/**
 * kind: 0 = cancel button, 1 = neutral button, 2 = positive button
 * owner: the ButtonDialog
 */
class DialogButtonLookupLambda(
    val kind: Int,
    val owner: Any,
) : () -> Button? {

    override fun invoke(): Button? {
        return when (kind) {
            // The lookup runs on every call, so the result reflects the current dialogView.
            0 -> (owner as ButtonDialog).dialogView.findViewById<Button>(ResourceIds.button_cancel)
            1 -> (owner as ButtonDialog).dialogView.findViewById<Button>(ResourceIds.button_neutral)
            2 -> (owner as ButtonDialog).dialogView.findViewById<Button>(ResourceIds.button_positive)
            else -> throw NullPointerException()
        }
    }
}
