/*
 * Callback on a SignUpOwnerFragment chosen by kind: kind 0 sets hasReferrer and hides the
 * rel_code_owner layout, kind 1 only clears the flag and leaves the layout hidden or shown as
 * before, and other kinds throw NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout
import app.login.firebase.SignUpOwnerFragment
import app.resources.ResourceIds

class OwnerCodeVisibility(
    val kind: Int,
    val owner: Any
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (owner as SignUpOwnerFragment).hasReferrer = true
                val view = owner.findCachedViewById(
                    ResourceIds.rel_code_owner
                ) as RelativeLayout
                view.setVisibility(View.GONE)
            }
            1 -> {
                (owner as SignUpOwnerFragment).hasReferrer = false
            }
            else -> throw NullPointerException()
        }
    }
}
