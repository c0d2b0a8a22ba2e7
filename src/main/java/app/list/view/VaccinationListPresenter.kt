/*
 * Supplies the vaccination list's empty-state and list titles from string resources, and hands its
 * context, repository and sync client to AppointmentsPresenter along with the fixed key
 * "vaccinations".
 */
package app.list.view

import android.content.Context
import app.appointments3.SyncClient
import app.media.store.VitalsRepository
import app.ui.base.AppointmentsPresenter
import com.tordavik.cages.alarm.R

class VaccinationListPresenter(
    context: Context,
    repository: VitalsRepository,
    syncClient: SyncClient
): AppointmentsPresenter<ListView>(context, repository, syncClient, "vaccinations"), ListPresenter {
    override fun getEmptyTitle(): String {
        return context.getString(R.string.str_add_a_vaccination)
    }

    override fun getListTitle(): String {
        return context.getString(R.string.str_vaccinations)
    }
}
