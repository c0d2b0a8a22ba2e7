package app.domain.storage

import app.domain.session.ReminderSync
import com.tordavik.cages.data.models.AnimalModel

/**
 * Runs after an animal was written: a new animal takes its generated id, the reminders of the
 * previous version (when it had feeding times) are cancelled, those of the updated animal are
 * scheduled, and then onDone gets the id (null for an animal that was already stored).
 */
class FosterUpdateAction(private val storage: Storage,
                         private val updatedAnimal: AnimalModel,
                         private val animal: AnimalModel?,
                         private val onDone: (String?) -> Unit) : (String?) -> Unit {

    override fun invoke(uuid: String?) {
        // Only a newly created animal gets an id back; an update leaves its uuid as it was.
        if (uuid != null) {
            updatedAnimal.uuid = uuid
        }
        // Both casts require the Storage to be a FosterRepository whose session store is a
        // ReminderSync.
        val reminders = (storage as FosterRepository).sessionStore as ReminderSync
        // animal is the version before the write, null for a new one. Its alarms are cancelled
        // before the new ones are queued, and with no feedings there is nothing to cancel.
        if (!animal?.feedings.isNullOrEmpty()) {
            reminders.storeAnimal(animal!!)
        }
        reminders.saveAnimal(updatedAnimal)
        onDone(uuid)
    }
}
