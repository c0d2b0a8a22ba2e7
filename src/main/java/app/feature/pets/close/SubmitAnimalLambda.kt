/*
 * Starts a submit by showing a loading message and querying stored pets by the form's animalID for
 * the cached user. AnimalIdCheckCallback then chooses between a duplicate-ID dialog and
 * saveAnimal.
 */
package app.feature.pets.close

import app.domain.storage.FosterRepository
import app.media.store.PetMediaStore
import com.tordavik.cages.alarm.R

class SubmitAnimalLambda(private val fragment: FosterDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.showMessageRes(R.string.str_loading)
        val animalEditPresenter = fragment.presenter as AnimalFormPresenter
        val animal = (animalEditPresenter.view as? FosterDetailFragment)?.collectAnimal()!!
        // Requires a cached user; the !! throws when none is set.
        val currentUser = (animalEditPresenter.vitalsRepository as PetMediaStore).user!!
        (animalEditPresenter.storage as FosterRepository).queryPetsByAnimalId(
            animal.animalID.orEmpty(),
            currentUser,
            AnimalIdCheckCallback(animalEditPresenter, animal),
            SubmitErrorHandler(animalEditPresenter)
        )
    }
}
