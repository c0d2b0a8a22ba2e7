/*
 * Runs the given action when the back key is released and consumes that event; other keys and the
 * back key's press pass through.
 */
package app.ui.base

import android.view.KeyEvent
import android.view.View

class BackKeyListener(private val action: () -> Unit) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the release fires the action, so one press runs it once; the down event returns
            // false.
            if (event.action == KeyEvent.ACTION_UP) {
                action()
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
