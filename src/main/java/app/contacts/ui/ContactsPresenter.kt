/*
 * Loads contacts for the stored user through the fetcher and pushes the results into the attached
 * ContactsFragment. loadContacts takes the user from the media store, or a blank UserModel when
 * there is none, and hands a success callback and a failure callback to the fetcher. On success
 * the adapter is filled and the empty state toggled; on failure, progress is hidden and any error
 * message is shown.
 */
package app.contacts.ui

import android.content.Context
import android.content.Intent
import app.domain.contacts.ContactsFetcher
import app.domain.contacts.ContactsFetcherImpl
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.ui.base.BaseFragment
import app.mvp.base.AbstractPresenter
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel

class ContactsPresenter(
    context: Context,
    private val userSource: VitalsRepository,
    private val contactsRepository: ContactsFetcher
) :
    AbstractPresenter<HomeScreenComponent>(), HomeScreenBuilder {

    fun loadContacts(orderParam: String) {
        // The fallback holds empty strings, nulls and an empty list, so the fetcher always
        // receives a non-null user.
        val user = (userSource as PetMediaStore).user
            ?: UserModel("", "", "", "", null, null, null, null, null, ArrayList(), "", null, null, null)

        (contactsRepository as ContactsFetcherImpl).loadContacts(
            user,
            orderParam,
            {
                // Inside the lambda, this is the presenter; hideProgress runs before the view is
                // cast to ContactsFragment.
                val presenter = this

                presenter.view?.hideProgress()
                val fragment = presenter.view as ContactsFragment?

                fragment?.run {
                    // Replacing the list and calling notifyDataSetChanged redraws every row; an
                    // empty result, e.g. zero contacts, then brings up the empty layout.
                    this.adapter.contacts = it
                    this.adapter.notifyDataSetChanged()

                    showEmptyState(it.isEmpty())
                }
            },
            {
                val presenter = this

                presenter.view?.hideProgress()
                // A failure with a null message only hides progress; otherwise the message is
                // shown with the generic error string as the third argument.
                val message = it.message
                if (message != null) {
                    val fragment = presenter.view as BaseFragment?
                    fragment?.run {
                        showError(
                            message,
                            null,
                            getString(R.string.str_error_something_went_wrong)
                        )
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun destroy() {
    }
}
