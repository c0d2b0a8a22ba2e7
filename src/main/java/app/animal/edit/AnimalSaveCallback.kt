/*
 * Handles the success result of creating an animal, given the new uuid. A non-null uuid is stored
 * on the animal, the animal goes into stateHolder, and it is linked to the current user. The
 * screen's initialName is then synced with the animal's name and the screen is marked changed. A
 * screen of type 1 also starts uploadPhoto(null). A changed screen whose apptsNavigator is a
 * BaseTabFragment reloads that tab.
 */
package app.animal.edit

import app.animal.edit.PetDetailFragment as AnimalEditScreen
import app.ui.base.BaseTabFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel

class AnimalSaveCallback(
    private val presenter: AnimalEditPresenter,
    private val animal: AnimalModel
) : (String?) -> Unit {

    override fun invoke(newUuid: String?) {
        if (newUuid != null) {
            animal.uuid = newUuid
            presenter.stateHolder.setAnimal(animal)
            // toString on a null user uuid yields the text "null", so addAnimalToUser still runs.
            val userUuid = presenter.stateHolder.user?.userUuid.toString()
            presenter
                .animalUseCases
                .addAnimalToUser(newUuid, userUuid)
        }

        val newName = animal.name
        presenter.view?.let { v ->
            val view = v as AnimalEditScreen
            // Marks the change only when the name differs, so an unchanged name leaves hasChanged
            // untouched.
            if (view.initialName != newName) {
                view.markChanged()
                view.animal.name = newName
                view.initialName = newName
            }
        }

        presenter.view?.let { v ->
            val view = v as AnimalEditScreen
            view.detachView()
            when (view.type) {
                1 -> {
                    view.showMessageRes(R.string.str_loading)
                    (view.presenter as AnimalEditPresenter).uploadPhoto(null)
                }
            }
            if (view.hasChanged()) {
                val navigator = view.apptsNavigator
                if (navigator is BaseTabFragment) {
                    navigator.initContent()
                }
            }
        }
    }
}
