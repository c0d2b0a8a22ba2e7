/*
 * Shows a loading message, collects the form's animal and asks the repository to remove it. On
 * success it finishes the activity through CloseActivityAction; on failure it reports through
 * SubmitErrorHandler, imported here as RetryErrorCallback.
 */
package app.feature.pets.close

import app.domain.storage.FosterRepository
import app.feature.pets.close.SubmitErrorHandler as RetryErrorCallback
import com.tordavik.cages.alarm.R

class SaveAnimalLambda(private val fragment: FosterDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.showMessageRes(R.string.str_loading)

        val presenter = fragment.presenter as AnimalFormPresenter
        val animal = fragment.collectAnimal()
        (presenter.storage as FosterRepository).removeAnimal(
            animal,
            CloseActivityAction(presenter),
            RetryErrorCallback(presenter),
            false
        )
    }
}
