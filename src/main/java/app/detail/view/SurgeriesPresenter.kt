/*
 * Supplies the titles for the surgeries list and its empty state on top of the shared appointments
 * presenter, which is set up with the "surgeries" key. Both titles are read from string resources
 * each time they are requested.
 */
package app.detail.view

import android.content.Context
import app.appointments3.SyncClient
import app.media.store.VitalsRepository
import app.ui.base.AppointmentsPresenter
import com.tordavik.cages.alarm.R

class SurgeriesPresenter(context: Context,
                         appointmentsRepository: VitalsRepository,
                         syncClient: SyncClient): AppointmentsPresenter<DetailView>(context, appointmentsRepository, syncClient, "surgeries"),
		DetailPresenter {

	override fun getListTitle(): String = context.getString(R.string.str_surgeries)

	override fun getEmptyTitle(): String = context.getString(R.string.str_add_a_surgery)
}
