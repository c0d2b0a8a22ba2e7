/*
 * Supplies the specialist-visit list to AppointmentsPresenter by passing the string "specialists"
 * to its constructor. It resolves the empty-state title and the list title from string resources
 * through the context.
 */
package app.search.view

import android.content.Context
import app.appointments3.SyncClient
import app.media.store.VitalsRepository
import app.ui.base.AppointmentsPresenter
import com.tordavik.cages.alarm.R

class SpecVisitListPresenter(
    context: Context,
    vitalsRepository: VitalsRepository,
    syncClient: SyncClient
) : AppointmentsPresenter<SearchView>(
    context,
    vitalsRepository,
    syncClient,
    "specialists"
),
    SearchPresenter {


    override fun getEmptyTitle(): String {
        val string = context.getString(R.string.str_add_a_specialist_visit)
        return string
    }

    override
    fun getListTitle(): String {
        val string = context.getString(R.string.str_specialist_visits)
        return string
    }

}
