/*
 * Callback on a SignUpFragment chosen by kind: kind 0 sets shelterCodeOptional and hides the
 * rel_code_foster layout, kind 1 only clears the flag and leaves the layout as it is, and other
 * kinds throw NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import app.auth.signin.SignUpFragment
import app.resources.ResourceIds

class FosterCodeVisibility(
    val kind: Int,
    val owner: Any
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (owner as SignUpFragment).shelterCodeOptional = true
                val view = owner.findCachedViewById(
                    ResourceIds.rel_code_foster
                ) as LinearLayout
                view.setVisibility(View.GONE)
            }
            1 -> {
                (owner as SignUpFragment).shelterCodeOptional = false
            }
            else -> throw NullPointerException()
        }
    }
}
