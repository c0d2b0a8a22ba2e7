/*
 * Reacts to a failed operation by signing out the attached view, then showing a generic error with
 * code 007 and the throwable.
 */
package app.org.actions

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

internal class ErrorHandler(
        private val owner: ProfilePresenterImpl
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Sign-out runs before the error is shown; both steps are skipped when no view is
        // attached.
        owner.view?.signOut()
        owner.view?.let {
            val fragment = it as BaseFragment
            fragment.showError(
                    "Error code: 007",
                    error,
                    fragment.getString(R.string.str_error_something_went_wrong))
        }
    }
}
