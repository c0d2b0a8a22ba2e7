/*
 * A function object that rewrites an activity's scheduledTimes to follow the medication's
 * schedule, then saves it through the Firestore source. The keys come only from
 * medication.scheduledTimes. Each value is taken from the activity when present, otherwise false.
 */
package app.health

import app.data.medications.FirestoreMedicationRepository
import com.tordavik.cages.data.models.MedicationActivitiesModel
import com.tordavik.cages.data.models.MedicationModel

class ScheduledTimesMerger(private val repository: MedicationRepository,
                           private val onSuccess: (String?) -> Unit,
                           private val medication: MedicationModel,
                           private val onError: (Throwable) -> Unit) : (MedicationActivitiesModel?) -> Unit {

    override fun invoke(activity: MedicationActivitiesModel?) {
        if (activity != null) {
            val newScheduledTimes = activity.scheduledTimes ?: hashMapOf()
            // Example: medication keys {a, b} with activity times {a: true, c: true} give {a:
            // true, b: false}. The key c is dropped.
            val filteredScheduledTimes = medication.scheduledTimes.mapValuesTo(hashMapOf()) {
                if (newScheduledTimes.containsKey(it.key)) newScheduledTimes[it.key] ?: false
                else false
            }
            // The incoming activity is changed in place before saving. A null activity saves
            // nothing and calls onSuccess(null).
            activity.scheduledTimes = filteredScheduledTimes
            (repository.remoteSource as FirestoreMedicationRepository).saveActivity(activity, onSuccess, onError)
        } else onSuccess(null)
    }
}
