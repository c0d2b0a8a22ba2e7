/*
 * Handles a menu-item click on a medication detail screen, where kind picks the action and target
 * must be a MedicationDetailFragment. Kind 0 sets caseType to 3 and redraws the toolbar. Kind 1
 * checks four fields: drug name, dosage and start date must be non-blank, and duration goes
 * through NumericValidator. Any failure marks the empty fields and shows a toast. When all four
 * pass, the presenter's view builds a model, animal and user ids from the session are stamped on
 * it, and it goes with the session animal to updateMedicationAndAnimal along with save and
 * error-dismiss handlers. Any other kind throws NullPointerException.
 */
package unnamed

import android.view.MenuItem
import app.resources.ResourceIds
import app.list.MedicationDetailFragment
import app.list.MedicationEditPresenter
import app.list.ErrorDismissHandler as MedicationErrorDismissHandler
import app.list.SaveAction as MedicationSaveAction
import app.ui.ViewUtils.showToast
import app.validation.NumericValidator
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import com.tordavik.cages.presentation.views.item.BaseItemTextView

class MedicationSubmitListener(
    val kind: Int,
    val target: Any
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val detailFragment = target as MedicationDetailFragment

                detailFragment.caseType = 3
                detailFragment.updateToolbar()

                return false
            }

            1 -> {
                val detailFragment = target as MedicationDetailFragment

                val drugNameText = (detailFragment.findCachedViewById(
                    ResourceIds.drug_name
                ) as BaseItemTextView).text?.toString()
                // The same blank rule applies to drug name, dosage and start date. For example, "
                // " trims to "" and yields str_field_error.
                val drugNameError = when {
                    drugNameText.isNullOrEmpty() -> R.string.str_field_error

                    drugNameText.trim().isEmpty() -> R.string.str_field_error

                    else -> null
                }

                val dosageText = (detailFragment.findCachedViewById(
                    ResourceIds.dosage
                ) as BaseItemTextView).text?.toString()
                val dosageError = when {
                    dosageText.isNullOrEmpty() -> R.string.str_field_error

                    dosageText.trim().isEmpty() -> R.string.str_field_error

                    else -> null
                }

                val startText = (detailFragment.findCachedViewById(
                    ResourceIds.date_start
                ) as BaseItemTextView).text?.toString()
                val startError = when {
                    startText.isNullOrEmpty() -> R.string.str_field_error

                    startText.trim().isEmpty() -> R.string.str_field_error

                    else -> null
                }

                // A non-null NumericValidator result for the duration selector's text counts as a
                // failure, just like the three text checks.
                val durationError = NumericValidator().validate(
                    (detailFragment.findCachedViewById(
                        ResourceIds.duration
                    ) as BaseItemTextSelectorView).getTextData()
                )

                // Each of the four fields is marked on its own, and only when its text is empty.
                // So a whitespace-only field or a non-empty duration that fails NumericValidator
                // gets only the toast.
                if ((drugNameError != null) || (dosageError != null) ||
                    (startError != null) || (durationError != null)
                ) {
                    // Set error for drug name if empty
                    if ((detailFragment.findCachedViewById(ResourceIds.drug_name) as BaseItemTextView).text.isEmpty()) {
                        (detailFragment.findCachedViewById(ResourceIds.drug_name) as BaseItemTextView).showError()
                    }
                    // Set error for dosage if empty
                    if ((detailFragment.findCachedViewById(ResourceIds.dosage) as BaseItemTextView).text.isEmpty()) {
                        (detailFragment.findCachedViewById(ResourceIds.dosage) as BaseItemTextView).showError()
                    }
                    // Set error for start date if empty
                    if ((detailFragment.findCachedViewById(ResourceIds.date_start) as BaseItemTextView).text
                            .isEmpty()
                    ) {
                        (detailFragment.findCachedViewById(ResourceIds.date_start) as BaseItemTextView).showError()
                    }
                    // Set error for duration if empty
                    if ((detailFragment.findCachedViewById(ResourceIds.duration) as BaseItemTextSelectorView).getTextData()
                            .isEmpty()
                    ) {
                        (detailFragment.findCachedViewById(ResourceIds.duration) as BaseItemTextSelectorView).showError(
                            (detailFragment.findCachedViewById(ResourceIds.duration) as BaseItemTextSelectorView).resources
                                .getString(R.string.str_field_error)
                        )
                    }
                    // Show toast
                    detailFragment.showToast(R.string.str_fields_validate_error)

                } else {
                    // caseType becomes 2 unless it is already 1. The toolbar is redrawn either way
                    // before the loading message appears.
                    if (detailFragment.caseType != 1) {
                        detailFragment.caseType = 2
                    }
                    detailFragment.updateToolbar()
                    detailFragment.showMessageRes(R.string.str_loading)

                    val presenter = detailFragment.presenter as MedicationEditPresenter
                    // A null view throws before any ids are stamped.
                    val model = presenter.view?.collectModel() ?: throw NullPointerException()
                    // With no session animal or user, the matching id is set to an empty string.
                    model.animalId = presenter.sessionSource.animal?.uuid ?: ""
                    model.userId = presenter.sessionSource.user?.userUuid ?: ""
                    // The animal argument throws when the session animal is null. In that case
                    // animalId has already been set to "" but the update is never called. The last
                    // argument is passed as null.
                    presenter.medicationRepository.updateMedicationAndAnimal(
                        model,
                        presenter.sessionSource.animal ?: throw NullPointerException(),
                        MedicationSaveAction(presenter),
                        MedicationErrorDismissHandler(presenter),
                        null
                    )
                }

                // Both paths return false, so the click is not reported as consumed.
                return false
            }

            else -> throw NullPointerException()
        }
    }
}
