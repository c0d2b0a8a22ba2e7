/*
 * Handles toolbar menu clicks on a CareDetailFragment, with mode choosing the action. Mode 0 sets
 * caseType to 3 and refreshes the toolbar. Mode 1 requires the date, time, location and type
 * fields to hold non-blank text. If they do not, it marks the empty fields and shows a validation
 * message; if they do, it shows a loading message and saves the collected appointment through the
 * presenter's repository. Both modes return false, so the click is not consumed.
 */
package unnamed

import android.view.MenuItem
import app.appointments3.AppointmentRepository
import app.appts.care.detail.CalendarPresenter
import app.appts.care.detail.CareDetailFragment
import app.appts.care.detail.DismissErrorAction
import app.appts.care.detail.RetryLoadAction
import app.resources.ResourceIds
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView

/**
 * host must be a CareDetailFragment, or the cast throws ClassCastException; any mode other than 0
 * or 1 throws NullPointerException on click.
 */
class AppointmentSaveListener(
    val mode: Int,
    val host: Any
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (mode) {
            0 -> {
                val fragment = host as CareDetailFragment
                fragment.caseType = 3
                fragment.updateToolbarState()
                false
            }
            1 -> {
                val fragment = host as CareDetailFragment
                val dateError = fieldError(
                    (fragment.findCachedViewById(ResourceIds.date_item) as BaseItemTextView).getText()
                )
                val timeError = fieldError(
                    (fragment.findCachedViewById(ResourceIds.time_item) as BaseItemTextView).getText()
                )
                val locationError = fieldError(
                    (fragment.findCachedViewById(ResourceIds.location_item) as BaseItemTextView).getText()
                )
                val typeError = fieldError(
                    (fragment.findCachedViewById(ResourceIds.type_item) as BaseItemTextView).getText()
                )
                // Blank text blocks the save, but showError is applied only to fields of length 0.
                // For example, a time field holding "  " stops the save and shows the message but
                // is not marked.
                if (dateError != null || timeError != null
                    || locationError != null || typeError != null) {
                    if ((fragment.findCachedViewById(ResourceIds.date_item) as BaseItemTextView).getText().length == 0) {
                        (fragment.findCachedViewById(ResourceIds.date_item) as BaseItemTextView).showError()
                    }
                    if ((fragment.findCachedViewById(ResourceIds.time_item) as BaseItemTextView).getText().length == 0) {
                        (fragment.findCachedViewById(ResourceIds.time_item) as BaseItemTextView).showError()
                    }
                    if ((fragment.findCachedViewById(ResourceIds.location_item) as BaseItemTextView).getText().length == 0) {
                        (fragment.findCachedViewById(ResourceIds.location_item) as BaseItemTextView).showError()
                    }
                    if ((fragment.findCachedViewById(ResourceIds.type_item) as BaseItemTextView).getText().length == 0) {
                        (fragment.findCachedViewById(ResourceIds.type_item) as BaseItemTextView).showError()
                    }
                    ViewUtils.showMessage(fragment, R.string.str_fields_validate_error)
                } else {
                    // A caseType of 1 is kept; any other value becomes 2, so the 3 set by mode 0
                    // turns into 2.
                    if (fragment.caseType != 1) fragment.caseType = 2
                    fragment.updateToolbarState()
                    fragment.hideKeyboard()
                    fragment.showMessageRes(R.string.str_loading)
                    val presenter = fragment.presenter as CalendarPresenter
                    // The appointment is read through the presenter's view. If that view is null
                    // or collectAppointment returns null, NullPointerException is thrown after the
                    // loading message is already shown.
                    val appointment = (presenter.view as CareDetailFragment?)?.collectAppointment()
                        ?: throw NullPointerException()
                    (presenter.service as AppointmentRepository).saveAppointment(
                        appointment,
                        RetryLoadAction(presenter),
                        DismissErrorAction(presenter)
                    )
                }
                false
            }
            else -> throw NullPointerException()
        }
    }

    // Returns the error text for an empty or blank field, or null when the field is filled.
    private fun fieldError(text: CharSequence?): Int? {
        // Null and empty text are caught before trimming; trim drops leading and trailing
        // whitespace, so "  " also yields the error id.
        if (text == null || text.length == 0) {
            return R.string.str_field_error
        }
        return if (text.trim().toString().length == 0) R.string.str_field_error else null
    }
}
