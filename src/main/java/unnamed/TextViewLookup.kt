/*
 * Looks up a TextView in a ButtonDialog's dialogView: kind 0 finds the header and kind 1 the
 * message. findViewById returns null when nothing matches, and other kinds throw
 * NullPointerException.
 */
package unnamed

import android.widget.TextView
import app.dialog.ButtonDialog
import app.resources.ResourceIds

class TextViewLookup(
    val kind: Int,
    val owner: Any
) : Function0<TextView?> {
    override fun invoke(): TextView? {
        when (kind) {
            0 -> return (owner as ButtonDialog).dialogView.findViewById(ResourceIds.text_header)
            1 -> return (owner as ButtonDialog).dialogView.findViewById(ResourceIds.text_message)
            else -> throw NullPointerException()
        }
    }
}
