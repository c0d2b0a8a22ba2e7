/*
 * Handles the organization chooser's result and the navigation for OrganizationFragment. On an OK
 * result for request 11, it reads the organization UUID and shows a loading message. If the
 * session user has a UUID, it asks OrganizationSource to link the two. Success stores the id on
 * the cached user and opens MainActivity. A failure or a missing user hides progress and shows
 * error 011 or 010.
 */
package app.org.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.remote.firestore.OrganizationSource
import app.ui.base.BaseFragment
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.main.MainActivity
import com.tordavik.cages.presentation.organization.list.ChooseOrganizationActivity

internal class OrganizationPresenter(
        val context: Context,
        private val session: VitalsRepository,
        private val orgService: OrganizationSource) : AbstractPresenter<SearchComponent>(), SearchComponentBuilder {
    private val api = FirebaseAuth.getInstance()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, cancelled results and null data are ignored without feedback.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val orgUuid = ChooseOrganizationActivity.Factory.getOrgUuid(data)
                view?.let { (it as BaseFragment).showMessageRes(R.string.str_loading) }

                val userUuid = session.user?.userUuid
                if (userUuid != null) {
                    orgService.updateUserOrganization(userUuid, orgUuid, {
                        // The changed user is written back to session.user so its setter sees the
                        // new organizationId; nothing is stored if the user became null in the
                        // meantime.
                        session.user?.apply {
                            this.organizationId = orgUuid
                            session.user = this
                        }
                        view?.hideProgress()
                        navigateToMain()
                    }, { error ->
                        view?.hideProgress()
                        view?.let {
                            val fragment = it as BaseFragment
                            fragment.showError(
                                    "Error code: 011",
                                    error,
                                    fragment.getString(R.string.str_error_something_went_wrong))
                        }
                    })
                } else {
                    view?.hideProgress()
                    view?.let {
                        val exception = Exception("userUuid == null")
                        val fragment = it as BaseFragment
                        fragment.showError(
                                "Error code: 010",
                                exception,
                                fragment.getString(R.string.str_error_something_went_wrong))
                    }
                }
            }
        }
    }

    override fun init() {}

    override fun destroy() {}

    /**
     * Works like NavigateToMainAction, but when no activity is available it does nothing instead
     * of showing an error.
     */
    fun navigateToMain() {
        val activity = view?.let { (it as BaseFragment).activity }
        if (activity != null) {
            view?.let {
                val intent = MainActivity.intentForMode1(activity)
                (it as BaseFragment).apply {
                    startActivity(intent)
                    // Finishing keeps Back from returning to the organization screen.
                    this.activity?.finish()
                }
            }
        }
    }
}
