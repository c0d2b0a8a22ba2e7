/*
 * Handles a toolbar menu tap on the foster detail screen by either switching the fragment into
 * mode 3 or checking the form and saving the animal. The save path first stops on a failed name
 * check. It then asks for confirmation in a dialog when the animal id field differs from the
 * fragment's animalId, and otherwise calls the presenter directly. The dialog's positive button is
 * wired to SubmitAnimalLambda, built on the same fragment.
 */
package unnamed

import android.view.MenuItem
import app.feature.pets.close.AnimalFormPresenter
import app.feature.pets.close.FosterDetailFragment
import app.feature.pets.close.NoOpAction
import app.feature.pets.close.SubmitAnimalLambda
import app.dialog.ButtonDialog
import app.log.Log as Logger
import app.resources.ResourceIds
import app.ui.ViewUtils.showMessage
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView

/**
 * kind: 0 = set mode 3 and refresh the toolbar, 1 = validate and submit
 * owner: the FosterDetailFragment
 */
class AnimalSaveMenuClickListener(
    val kind: Int,
    val owner: Any,
) : MenuItem.OnMenuItemClickListener {

    /**
     * Every branch that completes returns false, including failed validation, so the click is
     * never reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as FosterDetailFragment
                // The mode is stored before the refresh so updateToolbarMenu runs with mode 3
                // already in place.
                fragment.mode = 3
                fragment.updateToolbarMenu()
            }
            1 -> {
                val fragment = owner as FosterDetailFragment
                // isNameValid alone decides pass or fail; the empty-text test below only controls
                // the error mark, so a non-empty but invalid name shows the message without
                // marking the field.
                if (!fragment.isNameValid()) {
                    if ((fragment.findCachedViewById(ResourceIds.foster_name) as BaseItemTextView).text.isEmpty())
                        (fragment.findCachedViewById(ResourceIds.foster_name) as BaseItemTextView).showError()
                    fragment.showMessage(R.string.str_fields_validate_error)
                    return false
                }

                // An animal id field whose text differs from fragment.animalId needs confirmation
                // before submitting; an unchanged id saves at once.
                if ((fragment.findCachedViewById(ResourceIds.animal_id) as BaseItemTextView).text
                    != fragment.animalId
                ) {
                    val title = fragment.getText(R.string.dialog_delete_animal_id_check_header).toString()
                    val content = fragment.getText(R.string.dialog_delete_animal_id_check_body).toString()
                    val pos = fragment.getText(R.string.button_save).toString()
                    val neu = fragment.getText(R.string.dialog_cancel).toString()

                    fragment.hideKeyboard()
                    fragment.dialog = null
                    if (fragment.dialog == null) {
                        val builder = ButtonDialog(
                            fragment.context!!,
                            title, content, pos, neu, null, R.color.button_red,
                        )
                        // Only the positive button gets an action; cancelling runs NoOpAction and
                        // leaves the form as it is.
                        builder.setClickListener(builder.buttonPositive, SubmitAnimalLambda(fragment))
                        builder.setCancelAction(NoOpAction)
                        fragment.dialog = builder.buildDialog()
                    }
                    fragment.dialog?.show()
                } else {
                    // The loading message and a log of the current animal come before saveAnimal,
                    // which is called with no arguments.
                    fragment.showMessageRes(R.string.str_loading)
                    Logger.info("Animal to send: ${fragment.animal}")
                    (fragment.getPresenter() as AnimalFormPresenter).saveAnimal()
                }
            }
            else -> throw NullPointerException()
        }
        return false
    }
}
