/*
 * Handles taps on the appointment detail menu, acting through the presenter of the
 * PetApptsDetailFragment passed as owner. Kind 0 switches the presenter to mode 3 and refreshes
 * the toolbar and the mode-dependent views. Kind 1 clears old field errors and validates the
 * appointment type and location. On success it fills the presenter's appointment from presenter
 * state and view fields, then saves it through the appointment repository with result and error
 * lambdas. Any failed check leaves errors on the failing fields and shows a general validation
 * message instead.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.resources.ResourceIds
import app.appointments3.AppointmentRepository
import app.media.store.PetMediaStore
import app.appointment.edit.AppointmentEditPresenter
import app.appointment.edit.AppointmentResultLambda
import app.appointment.edit.ErrorMessageLambda
import app.appointment.edit.PetApptsDetailFragment
import app.ui.base.BaseFragment
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import com.tordavik.cages.presentation.views.item.hideError
import com.tordavik.cages.presentation.views.item.showError
import java.util.Calendar
import java.util.Date

/**
 * Menu click listener of PetApptsDetailFragment.
 * Kind 0 switches to edit mode; kind 1 validates the UI and saves the appointment.
 */
class PetAppointmentSaveClickListener(
    val kind: Int,
    val owner: Any
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return when (kind) {
            0 -> { // edit menu item
                val fragment = owner as PetApptsDetailFragment
                val p = fragment.presenter
                // mode is set before toolbarUpdater and modeUpdater run, so both read the new
                // value.
                p.mode = 3
                p.toolbarUpdater()
                p.modeUpdater()
                false
            }
            1 -> { // save bar
                val fragment = owner as PetApptsDetailFragment
                // Before validating, the cost error is hidden, clearDateAndTimeFields is called,
                // three field errors are cleared and the keyboard is closed. This way each tap
                // shows only errors from this attempt.
                val p = fragment.presenter

                (p.view as PetApptsDetailFragment?)?.let {
                    (it.getCachedView(ResourceIds.tv_error_cost) as TextView).visibility = View.GONE
                }
                (p.view as PetApptsDetailFragment?)?.clearDateAndTimeFields()
                (p.view as PetApptsDetailFragment?)?.let { (it.getCachedView(ResourceIds.bitv_location_vet_visit) as BaseItemTextView).hideError() }
                (p.view as PetApptsDetailFragment?)?.let { (it.getCachedView(ResourceIds.bitv_prof_seen) as BaseItemTextView).hideError() }
                (p.view as PetApptsDetailFragment?)?.let { (it.getCachedView(ResourceIds.bitv_type_of_appts_vet_visit) as BaseItemTextView).hideError() }
                (p.view as BaseFragment?)?.hideKeyboard()

                // The location check still runs after a failed type check, so both errors can show
                // in one pass.
                var valid = p.apptType != null
                if (!valid) {
                    (p.view as PetApptsDetailFragment?)?.let {
                        val error = p.context.getString(R.string.str_field_error)
                        (it.getCachedView(ResourceIds.bitv_type_of_appts_vet_visit) as BaseItemTextView).showError(error)
                    }
                }

                val apptLocation = (p.view as PetApptsDetailFragment?)?.locationText()
                // A missing view makes apptLocation null, which counts as invalid, the same as
                // empty text.
                if (apptLocation == null || apptLocation.isEmpty()) {
                    valid = false
                    (p.view as PetApptsDetailFragment?)?.let {
                        val error = p.context.getString(R.string.str_field_error)
                        (it.getCachedView(ResourceIds.bitv_location_vet_visit) as BaseItemTextView).showError(error)
                    }
                }

                if (valid) {
                    // An existing appointment is updated in place; a new PetAppointment is created
                    // only when none is held.
                    if (p.appointment == null) p.appointment = PetAppointment()
                    (p.view as BaseFragment?)?.hideKeyboard()

                    val calendar = Calendar.getInstance()
                    // A year of 0 is treated as unset and replaced with today's date, but hour and
                    // minute still come from the presenter. For example, hour 14 and minute 30
                    // give today at 14:30. Calendar.MONTH is zero-based, so p.month must use 0 to
                    // 11. Seconds and milliseconds keep the values taken from getInstance().
                    if (p.year == 0) {
                        calendar.time = Date(System.currentTimeMillis())
                        p.year = calendar.get(Calendar.YEAR)
                        p.month = calendar.get(Calendar.MONTH)
                        p.day = calendar.get(Calendar.DAY_OF_MONTH)
                    }
                    calendar.set(p.year, p.month, p.day, p.hour, p.minute)
                    // The same Timestamp is stored as both time and startAt.
                    val timestamp = Timestamp(calendar.time)
                    p.appointment?.time = timestamp
                    p.appointment?.startAt = timestamp

                    p.apptType?.let {
                        p.appointment?.typeId = it.uuid
                        p.appointment?.typeTitle = it.title
                    }
                    // This first assignment is overridden below whenever calendarId is non-null:
                    // "common" becomes null, and any other id is kept.
                    p.appointment?.calendar = p.calendarId
                    p.appointment?.location = (p.view as PetApptsDetailFragment?)?.locationText()
                    p.appointment?.person = (p.view as PetApptsDetailFragment?)?.let {
                        (it.getCachedView(ResourceIds.bitv_prof_seen) as BaseItemTextView).text
                    }
                    (p.petDataSource as PetMediaStore).animal?.uuid?.let { p.appointment?.petId = it }
                    p.appointment?.userId = (p.petDataSource as PetMediaStore).user?.userUuid
                    if (p.calendarId != null) {
                        if (p.calendarId == "common") {
                            p.appointment?.calendar = null
                        } else {
                            p.appointment?.calendar = p.calendarId
                        }
                    }

                    val cost = (p.view as PetApptsDetailFragment?)?.let {
                        (it.getCachedView(ResourceIds.et_cost_vet_visit) as EditText).text.toString()
                    }
                    if (cost != null) {
                        p.appointment?.cost = cost.toDoubleOrNull()
                    } else {
                        p.appointment?.cost = 0.0
                    }
                    // The currency is always "usd" here, whatever the screen shows.
                    p.appointment?.costCurrency = "usd"
                    // After details are set, a loading message is shown and saveAppointment is
                    // called. Its `!!` holds because the appointment was created above if missing.
                    p.appointment?.details = (p.view as PetApptsDetailFragment?)?.let {
                        (it.getCachedView(ResourceIds.bitv_detail_appt_vet_visit) as BaseItemTextView).text
                    }

                    (p.view as BaseFragment?)?.showMessageRes(R.string.str_loading)
                    (p.appointmentRepository as AppointmentRepository).saveAppointment(
                        p.appointment!!,
                        AppointmentResultLambda(p),
                        ErrorMessageLambda(p)
                    )
                } else {
                    (p.view as BaseFragment?)?.let {
                        // The per-field errors set above stay visible alongside this general
                        // message.
                        val errorMessage = p.context.getString(R.string.str_validation_error)
                        val errorSubMessage = p.context.getString(R.string.str_fields_validate_error)
                        it.showError(errorMessage, null, errorSubMessage)
                    }
                }
                // false is returned on both the valid and invalid paths.
                false
            }
            else -> throw NullPointerException()
        }
    }
}
