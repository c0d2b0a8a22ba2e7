package app.feature.profile.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.remote.firestore.OrganizationSource
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.organization.list.ChooseOrganizationActivity

/**
 * Presenter of my profile: shows the signed-in user from the session and takes back the results of
 * the edit screen (117) and of the organization picker (118).
 */
class ProfilePresenter(
        val context: Context,
        val organizations: OrganizationSource,
        val session: VitalsRepository
) : AbstractPresenter<MenuScreenComponent>(), MenuScreenBuilder {

    /**
     * Shows the user's name, e-mail and photo; nothing without a signed-in user.
     */
    fun populateProfile() {
        val user = session.user ?: return
        view?.showProfile(user)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled edit or picker changes nothing, so only RESULT_OK is handled.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // the edit screen saved the user into the session
            117 -> populateProfile()
            // the chosen organization is shown and saved on the user
            118 -> {
                // With no organization uuid in the result, this stops before the loading message
                // appears.
                val orgUuid = ChooseOrganizationActivity.getOrgUuid(data) ?: return
                // The loading text is shown before the fetch; both callbacks get this presenter so
                // they can report back.
                view?.showMessageRes(R.string.str_loading)
                organizations.fetchOrganization(orgUuid, OrganizationChangeCallback(this), GenericErrorCallback(this))
            }
        }
    }

    override fun destroy() {
    }
}
