package app.appointments3

import app.calendar.CalendarReminderScheduler
import app.resources.AnalyticsTracker
import app.ui.ViewUtils
import com.tordavik.cages.data.models.PetAppointment

/**
 * Runs once an appointment is saved: it puts the appointment into the device calendar while
 * calendar access is granted, then runs nextAction.
 */
class SavedAppointmentAction(
    private val appointmentRepository: AppointmentRepository,
    private val appointment: PetAppointment,
    private val nextAction: () -> Unit
) : () -> Unit {

    /**
     * nextAction runs whether or not the calendar write happens; the write needs the calendar
     * permissions to be granted.
     */
    override fun invoke() {
        //update the local calendar only if it is enabled
        if (ViewUtils.isFeatureEnabled(appointmentRepository.context, AnalyticsTracker.flag))
            (appointmentRepository.cacheSource as CalendarReminderScheduler).addEvent(appointment, null)
        nextAction()
    }
}
