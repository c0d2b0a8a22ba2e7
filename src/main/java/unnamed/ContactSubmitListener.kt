/*
 * Handles a menu-item click on a contact edit screen, where kind picks the action and target must
 * be a ContactEditFragment. Kind 0 sets caseType to 3 and redraws the toolbar. Kind 1 checks the
 * company name, phone and email, each of which yields a string resource id for an error or null.
 * Any non-null result blocks the save and shows inline errors and a toast. When all three pass,
 * the presenter's view collects a ContactModel, the user id is stamped, and the model goes to the
 * data source's saveContact with a save action and an error handler built from the presenter. Any
 * other kind throws NullPointerException.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.resources.ResourceIds
import app.contact.edit.ContactEditFragment
import app.contact.edit.ErrorAction as ContactErrorHandler
import app.contact.edit.PresenterStartAction as ContactSaveAction
import app.contact.edit.Report
import app.ui.ViewUtils.showToast
import app.validation.EmailValidator
import app.validation.PhoneValidator
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.ContactModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView

class ContactSubmitListener(
    val kind: Int,
    val target: Any
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as ContactEditFragment
                fragment.caseType = 3
                fragment.updateToolbar()
                return false
            }

            1 -> {
                val nameText = ((target as ContactEditFragment).findCachedViewById(
                    ResourceIds.company_name
                ) as BaseItemTextView).text?.toString()
                // The name fails when it is null, empty or only whitespace. For example, "  "
                // trims to "" and yields str_field_error.
                val nameError = when {
                    nameText.isNullOrEmpty() -> R.string.str_field_error
                    nameText.trim().isEmpty() -> R.string.str_field_error
                    else -> null
                }

                val phoneText = (target.findCachedViewById(
                    ResourceIds.phone_text
                ) as EditText).getText().toString()
                // The phone is checked only when target.animalType is not 5. Otherwise phoneError
                // stays null and the phone can never block the save.
                val phoneError: Int? = when {
                    target.animalType != 5 -> {
                        PhoneValidator(
                            target.activity!!,
                            target.findCachedViewById(
                                ResourceIds.tv_country_code
                            ) as TextView,
                            true
                        ).validate(phoneText)
                    }
                    else -> null
                }

                // The email result counts toward blocking the save, but the error branch sets no
                // inline marker for email, so an email failure shows only the toast.
                val emailError = EmailValidator(false)
                    .validate(
                        (target.findCachedViewById(
                            ResourceIds.email
                        ) as BaseItemTextView).text
                    )

                if ((nameError != null) || (phoneError != null) || (emailError != null)) {
                    // Show field inline errors
                    if ((target.findCachedViewById(
                            ResourceIds.company_name
                        ) as BaseItemTextView).text.isEmpty()
                    ) {
                        (target.findCachedViewById(
                            ResourceIds.company_name
                        ) as BaseItemTextView).showError()
                    }
                    val phoneVal = (target.findCachedViewById(
                        ResourceIds.phone_text
                    ) as EditText).getText().toString()
                    // The phone result is recomputed with the same animalType rule. A non-null
                    // result fills and shows tv_error_phone; a null result hides it, so an earlier
                    // phone error clears when only other fields fail.
                    val computedPhoneError = if (target.animalType != 5) {
                        PhoneValidator(
                            target.activity!!,
                            target.findCachedViewById(
                                ResourceIds.tv_country_code
                            ) as TextView,
                            true
                        ).validate(phoneVal)
                    } else {
                        null
                    }
                    if (computedPhoneError != null) {
                        (target.findCachedViewById(
                            ResourceIds.tv_error_phone
                        ) as TextView).setText(target.getString(computedPhoneError))
                        (target.findCachedViewById(
                            ResourceIds.tv_error_phone
                        ) as TextView).setVisibility(View.VISIBLE)
                    } else {
                        (target.findCachedViewById(
                            ResourceIds.tv_error_phone
                        ) as TextView).setVisibility(View.GONE)
                    }

                    // Show toast
                    target.showToast(R.string.str_fields_validate_error)

                } else {
                    // caseType becomes 2 unless it is already 1. The toolbar is redrawn either way
                    // before the loading message appears.
                    if (target.caseType != 1) {
                        target.caseType = 2
                    }
                    target.updateToolbar()
                    target.showMessageRes(R.string.str_loading)

                    val presenter = target.presenter as Report
                    // A null view saves a blank ContactModel instead of throwing.
                    val contactFromView = presenter.view?.collectContact() ?: ContactModel()
                    // With no user, the contact is saved with an empty userId.
                    contactFromView.userId = presenter.repository.user?.userUuid ?: ""

                    presenter.contactsFetcher.dataSource.saveContact(
                        contactFromView,
                        ContactSaveAction(presenter),
                        ContactErrorHandler(presenter)
                    )
                }

                // Both paths return false, so the click is not reported as consumed.
                return false
            }

            else -> throw NullPointerException()
        }
    }
}
