/*
 * Drives the medication list: reads the current animal from the vitals store, fetches or deletes
 * its medications through the health record store, and pushes results into the attached
 * MedicationsFragment. Every view access goes through a nullable cast, so results arriving while
 * no view is attached are dropped. After a delete succeeds, RefreshAction reloads the list. Errors
 * from loading and from deleting are shown only when their message is non-null.
 */
package app.detail

import android.content.Context
import app.health.HealthRecordRepository
import app.media.store.VitalsRepository
import app.list.MedicationDetailFragment
import app.mvp.base.AbstractPresenter
import app.ui.base.BaseFragment
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicationModel

class MedicationsPresenter(
    context: Context,
    animalStore: VitalsRepository,
    medicationStore: HealthRecordRepository
) : AbstractPresenter<DetailView>(),
    DetailPresenter {

    val medicationStore: HealthRecordRepository = medicationStore
    private val animalStore: VitalsRepository = animalStore

    /**
     * Needs a stored animal; the !! throws if the store has no animal.
     */
    fun prepareView() {
        val animal = animalStore.animal!!
        (view as MedicationsFragment?)?.showAnimal(animal)
    }

    fun loadMedications() {
        // The animal !! throws when none is stored; on success the whole adapter list is replaced
        // and fully redrawn, and the empty layout shows for an empty result.
        this.medicationStore.fetchMedications(this.animalStore.animal!!, { medications ->
            (view as MedicationsFragment?)?.apply {
                hideLoading()
                updateEmptyState(medications.isEmpty())
                medicationAdapter.medications = medications
                medicationAdapter.notifyDataSetChanged()
            }
        }, { err ->
            err.message?.let { message ->
                (view as BaseFragment?)?.let { it.showError(message, null, it.getString(R.string.str_error_something_went_wrong)) }
            }
        })
    }

    fun onMedicationClicked(medication: MedicationModel, position: Int) {
        // The model travels to the detail screen as a Gson JSON string.
        val gson = Gson()
        val json: String = gson.toJson(medication)
        (view as MedicationsFragment?)?.apply {
            if (this.isPet && !this.isEdit) {
                this.replaceFragment(MedicationDetailFragment.newInstanceWithModel(json, true))
            } else if (this.isEdit) {
                val detailFragment = MedicationDetailFragment.newInstanceWithModel(json, false, true)
                this.addFragment(detailFragment)
                // Inside apply, this is the fragment, so closing the edit-mode form calls its
                // onDetailClosed and reloads the list.
                detailFragment.setListener(this)
            } else {
                this.pagerAdapter.replaceFragment(this, MedicationDetailFragment.newInstanceWithModel(json))
            }
        }
    }

    override fun deleteMedication(model: MedicationModel, index: Int) {
        // The list is refreshed by a full reload rather than by removing the row locally.
        this.medicationStore.deleteMedication(model,
            RefreshAction(this),
            ErrorHandler(this)
        )
    }


}
