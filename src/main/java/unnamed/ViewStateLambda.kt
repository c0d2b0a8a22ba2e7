/*
 * Runs one of two actions on an InterestPresenter. Variant 0 replaces the view's content with a
 * fresh SignUpFragment and does nothing when no view is attached. Variant 1 calls openDetails with
 * 4.
 */
package unnamed

import app.auth.signin.SignUpFragment
import app.interest.screen.InterestPresenter
import app.ui.base.BaseFragment

/**
 * kind: 0 = show a new SignUpFragment in the view, 1 = recordResultSnapshot(4)
 * owner: the InterestPresenter
 */
class ViewStateLambda(
    val kind: Int,
    val owner: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val view = (owner as InterestPresenter).view
                // The cast to BaseFragment throws if the attached view is of another type.
                if (view != null) {
                    (view as BaseFragment).replaceFragment(SignUpFragment.newInstance())
                }
            }
            1 -> {
                (owner as InterestPresenter).openDetails(4)
            }
            else -> throw NullPointerException()
        }
    }
}
