/*
 * Applies a newly chosen organization: shows its description, stores its uuid on the session's
 * cached user, then saves that user through the Firestore repository. Progress is hidden on either
 * outcome, and a network error is shown on failure.
 */
package app.feature.profile.menu

import com.tordavik.cages.data.models.OrganizationModel
import app.media.store.PetMediaStore
import app.remote.firestore.FirestoreDataRepository
import app.ui.ViewUtils as NetworkUtils

class OrganizationChangeCallback(private val presenter: ProfilePresenter) : ((OrganizationModel) -> Unit) {

    override fun invoke(model: OrganizationModel) {
        presenter.view?.setOrganizationName(NetworkUtils.describeOrganization(model))
        val petMediaStore = presenter.session as PetMediaStore
        // Throws when the session holds no user; the cached user keeps the new id even if the
        // remote save fails.
        val user = petMediaStore.user!!
        user.organizationId = model.uuid
        petMediaStore.user = user

        val repository = presenter.organizations as FirestoreDataRepository
        repository.saveUser(user,
                {
                    presenter.view?.hideProgress()
                },
                { it ->
                    presenter.view?.hideProgress()
                    presenter.view?.showNetworkError()
                })
    }
}
