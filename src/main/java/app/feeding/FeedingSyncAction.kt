/*
 * A callback run as a no-argument function that writes feeding state to the repository's cache
 * after a change. The previous animal is stored only if it had feedings. The updated animal is
 * then always saved, and onSuccess is called last.
 */
package app.feeding

import app.domain.session.ReminderSync
import com.tordavik.cages.data.models.AnimalModel

class FeedingSyncAction(private val repository: FeedingRepositoryImpl,
                        private val animal: AnimalModel?,
                        private val updatedAnimal: AnimalModel,
                        private val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() {
        // A null animal, null feedings, or an empty feedings list all skip storeAnimal.
        animal?.feedings?.takeIf { it.isNotEmpty() }?.let {
            (repository.cache as ReminderSync).storeAnimal(animal)
        }
        (repository.cache as ReminderSync).saveAnimal(updatedAnimal)
        onSuccess()
    }
}
