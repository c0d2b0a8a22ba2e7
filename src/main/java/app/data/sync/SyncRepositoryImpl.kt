/*
 * Turns medication and animal models into reminder items and passes them to one TaskQueue built
 * from the context at construction. The cancel calls hand the models straight to that queue.
 */
package app.data.sync

import android.content.Context
import app.media.store.VitalsRepository
import app.model.calendar.FeedingReminderItem
import app.model.calendar.MedicationReminderItem
import app.notification.scheduler.alarm.TaskQueue
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationModel

/**
 * The type Sync repository impl.
 */
class SyncRepositoryImpl(
    val context: Context,
    val userStore: VitalsRepository
) : AppMarker {

    val taskQueue: TaskQueue = TaskQueue(context)

    override fun enqueueMedicationSync(
        medication: MedicationModel,
        animal: AnimalModel
    ) {
        val task = MedicationReminderItem(animal, medication, context)
        taskQueue.scheduleFromModel(task)
    }

    override fun enqueueAnimalSync(animal: AnimalModel) {
        // Needs a stored user with a uuid: if getUser returns null or its userUuid is null, the !!
        // throws NullPointerException before anything is queued.
        val useruuid: String = userStore.getUser()?.userUuid!!
        val task = FeedingReminderItem(animal = animal, context = context, tag = useruuid)
        taskQueue.scheduleFromModel(task)
    }

    override fun cancelMedicationSync(medication: MedicationModel) {
        taskQueue.cancelMedicationAlarms(medication)
    }

    override fun cancelAnimalSync(animal: AnimalModel) {
        taskQueue.cancelFeedingAlarms(animal)
    }
}
