/*
 * Presenter for the fragment's appointment list, built on AppointmentsPresenter with the "vets"
 * string passed to its constructor. It only adds the list title and the empty-state title, both
 * read from string resources through the context.
 */
package jaldaria.list.ui

import android.content.Context
import app.appointments3.SyncClient
import app.browse.view.BrowsePresenter
import app.browse.view.BrowseView
import app.media.store.VitalsRepository
import app.ui.base.AppointmentsPresenter
import com.tordavik.cages.alarm.R

class JaldaRiaListPresenter(
        context: Context,
        vitalsRep: VitalsRepository,
        syncClient: SyncClient) :
    AppointmentsPresenter<BrowseView>(context, vitalsRep, syncClient, "vets"), BrowsePresenter {

    override fun getListTitle(): String {
        return context.getString(R.string.str_vet_visit)
    }

    override fun getEmptyTitle(): String {
        return context.getString(R.string.str_add_a_vet_visit)
    }
}
