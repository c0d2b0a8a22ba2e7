/*
 * Callback that switches the app into foster-parent mode and replaces the current activity with
 * MainActivity's mode-2 intent, using the presenter's view and context.
 */
package app.interest.screen

import app.ui.base.BaseFragment
import app.util.helpers.AppHelpers
import com.tordavik.cages.presentation.main.MainActivity

class FosterParentNavigation(private val presenter: InterestPresenter) : () -> Unit {
    override fun invoke() {
        // Runs before the activity check, so the view is detached even when no activity is found
        // and nothing else follows.
        presenter.view?.detachView()
        val activity = (presenter.view as? BaseFragment)?.activity
        if (activity != null) {
            AppHelpers.setFosterParentMode(presenter.context)
            (presenter.view as BaseFragment?)?.let {
                val intent = MainActivity.intentForMode2(activity)
                it.startActivity(intent)
                it.activity?.finish()
            }
        }
    }

}
