/*
 * Handles the result of the animal-ID lookup started by SubmitAnimalLambda. A found animal with
 * the same animalID blocks the save with an OK dialog, while no match continues into
 * AnimalFormPresenter.saveAnimal.
 */
package app.feature.pets.close

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel

class AnimalIdCheckCallback(private val presenter: AnimalFormPresenter,
                            private val animal: AnimalModel) : (AnimalModel?) -> Unit {

    override fun invoke(result: AnimalModel?) {
        // A null result and a result with a different animalID both count as no clash.
        if (result != null && result.animalID == animal.animalID) {
            val baseView = presenter.view as? BaseFragment
            baseView?.detachView()
            baseView?.showOkDialog(
                title = presenter.context.getString(R.string.str_error_title1),
                message = presenter.context.getString(R.string.str_error_animal_id_exist),
                buttonText = presenter.context.getString(R.string.dialog_ok),
                positiveClicked = NoOpHandler
            )
        } else {
            presenter.saveAnimal()
        }
    }
}
