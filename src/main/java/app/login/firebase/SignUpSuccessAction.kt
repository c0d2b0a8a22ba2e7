/*
 * Runs when the user is saved: stores the UserModel on the presenter's PetMediaStore repository,
 * detaches the view, and replaces the screen with OrganizationFragment.
 */
package app.login.firebase

import app.media.store.PetMediaStore
import app.org.view.OrganizationFragment
import app.ui.base.BaseFragment
import com.tordavik.cages.data.models.UserModel
import app.log.Log as Log2

class SignUpSuccessAction(
        private val presenter: SignUpPresenter,
        private val userModel: UserModel
) : () -> Unit {
    override fun invoke() {
        (presenter.repository as PetMediaStore).user = userModel
        presenter.view?.detachView()
        Log2.debug("Success")
        (presenter.view as BaseFragment?)?.replaceFragment(OrganizationFragment.newInstance())
    }
}
