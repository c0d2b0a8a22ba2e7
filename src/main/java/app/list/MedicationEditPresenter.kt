/*
 * Takes an edited medication back from an activity result, stamps it with the current animal and
 * user, and saves it together with the animal, passing a snapshot of the schedule as it was
 * before. When that save succeeds and the schedule changed, it also fetches today's activities
 * from the Firestore source and hands them to ScheduledTimesMerger, with one error path for both
 * steps. Deleting goes to the repository with NavigateAction and ErrorRecoveryHandler as
 * callbacks. The attached view is treated as a MedicationDetailFragment, and sessionSource and the
 * repository are cast to PetMediaStore and MedicationRepository.
 */
package app.list

import android.content.Context
import android.content.Intent
import app.data.medications.FirestoreMedicationRepository
import app.health.ErrorForwarder
import app.health.HealthRecordRepository
import app.health.MedicationRepository
import app.health.ScheduledTimesMerger
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.ui.base.BaseFragment
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicationModel

class MedicationEditPresenter(context: Context, val sessionSource: VitalsRepository, val medicationRepository: HealthRecordRepository) : AbstractPresenter<ListView>(), ListPresenter {

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The edited medication arrives as JSON under the MODEL extra.
        val modelString = intent?.getStringExtra("MODEL") ?: ""
        val model = Gson().fromJson(modelString, MedicationModel::class.java)
        // Copies the schedule shown in the form before the result is applied; this copy later
        // decides whether the schedule changed.
        val initialScheduledTimes = HashMap<String, Boolean>()
        val currentModel = (view as MedicationDetailFragment?)?.collectModel()
        // currentModel is forced non-null, so a view must be attached when a result arrives.
        for ((key, value) in currentModel!!.scheduledTimes) {
            initialScheduledTimes[key] = value
        }
        // previousModel pairs the old schedule with the new uuid and drug name, and is passed as
        // the last argument of updateMedicationAndAnimal.
        val previousModel = MedicationModel().apply {
            scheduledTimes = initialScheduledTimes
            uuid = model.uuid
            drugName = model.drugName
        }
        (view as MedicationDetailFragment?)?.medication?.scheduledTimes = model.scheduledTimes
        // The animal and user ids fall back to empty strings when absent.
        model.animalId = (sessionSource as PetMediaStore).animal?.uuid ?: ""
        model.userId = sessionSource.user?.userUuid ?: ""
        // Only medications with a uuid are saved; an empty uuid leaves the new schedule in the
        // form but stores nothing.
        if (model.uuid.isNotEmpty()) {
            (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
            (medicationRepository as MedicationRepository).updateMedicationAndAnimal(
                    model,
                    sessionSource.animal!!,
                    {
                        // Success detaches the view, then stores the schedule only if it differs
                        // from the snapshot, so a snapshot of {"08:00"=true} against
                        // {"08:00"=false} starts the second step.
                        view?.detachView()
                        // The schedule was changed, so it is stored as well
                        if (model.scheduledTimes != initialScheduledTimes) {
                            (view as BaseFragment?)?.showMessageRes(R.string.str_updating)
                            // Both outcomes of the schedule step detach the view again.
                            val onUpdated: (String?) -> Unit = {
                                view?.detachView()
                            }
                            // An error without a message detaches the view but shows nothing.
                            val onUpdateFailed: (Throwable) -> Unit = { throwable ->
                                view?.detachView()
                                throwable.message?.let { message ->
                                    (view as BaseFragment?)?.let {
                                        it.showError(message, null, it.getString(R.string.str_error_something_went_wrong))
                                    }
                                }
                            }
                            (medicationRepository.remoteSource as FirestoreMedicationRepository).getTodayActivities(
                                    model,
                                    ScheduledTimesMerger(medicationRepository, onUpdated, model, onUpdateFailed),
                                    ErrorForwarder(onUpdateFailed)
                            )
                        }
                    },
                    { throwable: Throwable ->
                        view?.detachView()
                        throwable.message?.let { message ->
                            (view as BaseFragment?)?.let {
                                it.showError(message, null, it.getString(R.string.str_error_something_went_wrong))
                            }
                        }
                    },
                    previousModel
            )
        }
    }

    /**
     * Deletes the medication (its reminders are cancelled by the repository); then the form
     * closes the way NavigateAction says, or the error shows.
     */
    fun deleteMedication(model: MedicationModel) {
        medicationRepository.deleteMedication(model, NavigateAction(this), ErrorRecoveryHandler(this))
    }
}
