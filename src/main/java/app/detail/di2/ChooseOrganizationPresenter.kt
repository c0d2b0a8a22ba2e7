/*
 * Loads all documents of the Firestore "organizations" collection into the attached
 * ChooseOrganizationFragment. Its destroy() override is the load entry point, called from the
 * fragment's onViewCreated. On success it dismisses the host activity's dialog, appends the
 * results to the adapter list, preselects the first one and refreshes the list. On failure it
 * shows an error with the exception. closeScreen finishes the host activity and serves both the
 * toolbar close action and the back key.
 */
package app.detail.di2

import android.content.Context
import android.content.Intent
import com.google.firebase.firestore.QuerySnapshot
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.mvp.base.ActivityView
import app.mvp.base.BasePresenter
import app.remote.firestore.FirestoreDataRepository
import app.remote.firestore.OrganizationFailureListener
import app.remote.firestore.OrganizationListSuccessListener
import app.remote.firestore.OrganizationSource
import app.ui.base.BaseFragment
import app.log.Log as Log2
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.OrganizationModel

class ChooseOrganizationPresenter constructor(
    val context: Context,
    vitalsRepository: VitalsRepository,
    val organizationRepository: OrganizationSource
) : AbstractPresenter<DetailComponent>(), DetailComponentBuilder {

    override fun destroy() {
        (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
        // Throws ClassCastException if the supplied OrganizationSource is not a
        // FirestoreDataRepository.
        val repository = organizationRepository as FirestoreDataRepository
        repository.firestore.collection("organizations")
            .get()
            .addOnSuccessListener(
                OrganizationListSuccessListener<QuerySnapshot>(
                    repository
                ) { organizations: List<OrganizationModel> ->
                    view?.also {
                        Log2.log("hide progress -> hide progress after org list")
                        val fragment = it as BaseFragment
                        if (fragment.activity is ActivityView) {
                            (fragment.activity as ActivityView).dismissDialog()
                        }
                    }
                    (view as ChooseOrganizationFragment?)?.also {
                        val organizationAdapter = it.organizationAdapter
                        // The results are appended without clearing first, so a second call to
                        // destroy() would list every organization twice.
                        organizationAdapter.organizations
                            .addAll(organizations)
                        // Selecting index 0 ensures the apply action has a choice even if the user
                        // never taps a row; an empty result leaves nothing selected.
                        if (organizationAdapter.organizations.size > 0) {
                            organizationAdapter.organizations[0].isSelected = true
                        }
                        // The whole list is refreshed because the number of items changed.
                        organizationAdapter.notifyDataSetChanged()
                    }
                })
            .addOnFailureListener(OrganizationFailureListener { e: Throwable ->
                (view as BasePresenter?)?.detachView()
                (view as BaseFragment?)?.also {
                    // The fixed error code and the exception go to showError together with a
                    // generic localized message.
                    it.showError(
                        "Error code: 009",
                        e,
                        it.getString(R.string.str_error_something_went_wrong)
                    )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun closeScreen() {
        view?.apply {
            (view as BaseFragment?)?.activity?.finish()
        }
    }
}
