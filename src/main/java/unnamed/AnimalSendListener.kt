/*
 * Handles a menu-item click on a pet detail screen, where kind picks the action and target must be
 * a PetDetailFragment or the cast throws ClassCastException. Kind 0 sets the fragment's type to 3
 * and redraws its title and menu. Kind 1 checks the name and, if it passes, reads the form into a
 * model, stamps the user id and hands the model to the presenter's animal use cases with save and
 * error callbacks. Any other kind throws NullPointerException.
 */
package unnamed

import android.view.MenuItem
import app.resources.ResourceIds
import app.animal.edit.AnimalEditPresenter
import app.animal.edit.AnimalSaveCallback
import app.animal.edit.ErrorCallback
import app.animal.edit.PetDetailFragment
import app.ui.ViewUtils.showToast
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView

class AnimalSendListener(
    val kind: Int,
    val target: Any
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as PetDetailFragment

                fragment.type = 3
                fragment.updateTitleAndMenu()

                return false
            }

            1 -> {
                // Only validateName decides whether the save runs. The foster name view gets an
                // inline error only when its text is empty, so a failure on non-empty text shows
                // just the toast.
                if (!(target as PetDetailFragment).validateName()) {
                    // Set error for foster name if empty
                    if ((target.findCachedViewById(ResourceIds.foster_name) as BaseItemTextView)
                            .text.isEmpty()
                    ) {
                        (target.findCachedViewById(ResourceIds.foster_name) as BaseItemTextView)
                            .showError()
                    }
                    // Show error toast
                    target.showToast(R.string.str_fields_validate_error)

                } else {
                    // The type becomes 2 unless it is already 1, and the title and menu are
                    // redrawn only when it changes.
                    if (target.type != 1) {
                        target.type = 2
                        target.updateTitleAndMenu()
                    }

                    target.showMessageRes(R.string.str_loading)
                    val tmp = "Animal to send: ${target.animal}"
                    timber.log.Timber.i(tmp)

                    val presenter = target.getPresenter() as AnimalEditPresenter
                    // A null view throws here, before any save is started.
                    val updatedModel = presenter.view?.readFormIntoAnimal()
                        ?: throw NullPointerException()
                    // With no logged-in user the model is sent with an empty userId.
                    updatedModel.userId = presenter.stateHolder.user?.userUuid ?: ""

                    presenter.animalUseCases.createNewAnimal(
                        updatedModel,
                        AnimalSaveCallback(presenter, updatedModel),
                        ErrorCallback(presenter)
                    )
                }

                // Both paths return false, so the click is not reported as consumed.
                return false
            }

            else -> throw NullPointerException()
        }
    }
}
