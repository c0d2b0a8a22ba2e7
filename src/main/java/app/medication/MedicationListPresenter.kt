/*
 * Loads the medications of the store's current animal and pushes them into the attached fragment.
 * On success it replaces the adapter's list, refreshes it and calls updateViews. On failure it
 * shows a network error. Nothing happens when no view is attached.
 */
package app.medication

import android.content.Context
import android.content.Intent
import app.health.HealthRecordRepository
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter

class MedicationListPresenter(context: Context,
                              val animalStore: VitalsRepository,
                              val medicationStore: HealthRecordRepository)
    : AbstractPresenter<MedicationView>(), MedicationPresenter {

    /**
     * Reloads for any request or result code. The fragment filters these before calling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loadMedications()
    }

    fun loadMedications() {
        val animal = animalStore.animal!!

        medicationStore.fetchMedications(animal, { list ->
            (view as MedicationListFragment?)?.apply {
                hideProgress()

                adapter.medications = list

                adapter.notifyDataSetChanged()

                updateViews()
            }
        }, { _ ->
            view?.showNetworkError()
        })
    }
}
