/*
 * Callback that sets pet-owner mode and opens MainActivity's mode-1 intent, finishing the hosting
 * activity, when the presenter's view is a fragment attached to one.
 */
package app.interest.screen

import app.ui.base.BaseFragment
import app.util.helpers.AppHelpers
import com.tordavik.cages.presentation.main.MainActivity

class PetOwnerNavigation(private val presenter: InterestPresenter) : () -> Unit {
    override fun invoke() {
        val activity = (presenter.view as? BaseFragment)?.activity
        // Unlike FosterParentNavigation, the view is not detached here.
        if (activity != null) {
            AppHelpers.setPetOwnerMode(presenter.context)
            (presenter.view as BaseFragment?)?.let {
                val intent = MainActivity.intentForMode1(activity)
                it.startActivity(intent)
                it.activity?.finish()
            }
        }
    }

}
