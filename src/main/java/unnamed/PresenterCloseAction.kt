/*
 * Callback on an InterestPresenter chosen by kind. Kind 0 replaces the presenter's view with a new
 * SignUpOwnerFragment, or does nothing when no view is attached. Kind 1 calls openDetails(5), and
 * other kinds throw NullPointerException.
 */
package unnamed

import app.interest.screen.InterestPresenter
import app.login.firebase.SignUpOwnerFragment
import app.ui.base.BaseFragment

class PresenterCloseAction(
    val kind: Int,
    val owner: Any
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val view = (owner as InterestPresenter).getView() ?: return
                val fragment = SignUpOwnerFragment.newInstance()
                (view as BaseFragment).replaceFragment(fragment)
            }
            1 -> {
                (owner as InterestPresenter).openDetails(5)
            }
            else -> throw NullPointerException()
        }
    }
}
