/*
 * Handles a menu-item click on a medical condition detail screen, where kind picks the action and
 * target must be a MedicalConditionDetailFragment. Kind 0 sets caseType to 3, then refreshes the
 * menu visibility and the fields. Kind 1 requires a non-blank condition name and either marks the
 * field or reads the form into a model and passes it to presenter.config.addMedicalCondition with
 * confirm and error actions. Any other kind throws NullPointerException.
 */
package unnamed

import android.view.MenuItem
import app.resources.ResourceIds
import app.medical.condition.detail.ConfirmAction
import app.medical.condition.detail.MedicalConditionDetailFragment
import app.medical.condition.detail.OnErrorAction
import app.medical.condition.detail.SessionPresenterImpl
import app.ui.ViewUtils.showToast
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import com.tordavik.cages.presentation.views.item.showError

class MedicalConditionSubmitListener(
    val kind: Int,
    val target: Any
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as MedicalConditionDetailFragment

                // caseType is set before both refresh calls so that each of them reads the new
                // value.
                fragment.caseType = 3
                fragment.updateMenuVisibility()
                fragment.updateFieldsForMode()

                return false
            }

            1 -> {
                val nameText = ((target as MedicalConditionDetailFragment).findCachedViewById(
                    ResourceIds.bitv_condition_name_med
                ) as BaseItemTextView).text?.toString()
                // A null, empty or whitespace-only name fails. For example, " " trims to "" and
                // blocks the save.
                val nameError = when {
                    nameText.isNullOrEmpty() -> R.string.str_field_error
                    nameText.trim().isEmpty() -> R.string.str_field_error
                    else -> null
                }

                if (nameError != null) {
                    // Set error for condition name if empty
                    if ((target.findCachedViewById(
                            ResourceIds.bitv_condition_name_med
                        ) as BaseItemTextView).text.isEmpty()
                    ) {
                        (target.findCachedViewById(
                            ResourceIds.bitv_condition_name_med
                        ) as BaseItemTextView).showError()
                    }
                    // Show toast
                    target.showToast(R.string.str_fields_validate_error)

                } else {
                    // caseType becomes 2 unless it is already 1. Only the menu is refreshed here,
                    // not the fields.
                    if (target.caseType != 1) {
                        target.caseType = 2
                    }
                    target.updateMenuVisibility()
                    target.showMessageRes(R.string.str_loading)

                    val presenter = target.presenter as SessionPresenterImpl
                    // A null view throws before the save. The model is passed as the form produced
                    // it, and no user id is assigned in this method.
                    val model = presenter.view?.readFormIntoModel() ?: throw NullPointerException()

                    presenter.config.addMedicalCondition(
                        model,
                        ConfirmAction(presenter),
                        OnErrorAction(presenter)
                    )
                }

                // Both paths return false, so the click is not reported as consumed.
                return false
            }

            else -> throw NullPointerException()
        }
    }
}
