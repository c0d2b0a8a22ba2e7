/*
 * Hides progress, then opens MainActivity in its first mode and finishes the current activity when
 * the attached fragment still has one. Otherwise it shows generic error 058.
 */
package app.org.actions

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.main.MainActivity

internal class NavigateToMainAction(
        private val owner: ProfilePresenterImpl
) : () -> Unit {

    override fun invoke() {
        owner.view?.hideProgress()
        // The activity is null when the fragment is not attached, which leads to the error branch.
        val activity = owner.view?.let { (it as BaseFragment).activity }
        if (activity != null) {
            owner.view?.let {
                val intent = MainActivity.intentForMode1(activity)
                (it as BaseFragment).apply {
                    startActivity(intent)
                    // Finishing removes this screen, so Back from MainActivity does not return to
                    // it.
                    this.activity?.finish()
                }
            }
        } else {
            owner.view?.let {
                val fragment = it as BaseFragment
                fragment.showError(
                        "Error code: 058",
                        null,
                        fragment.getString(R.string.str_error_something_went_wrong)
                )
            }
        }
    }
}
