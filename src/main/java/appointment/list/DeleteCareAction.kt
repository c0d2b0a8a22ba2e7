/*
 * Runs when the delete button is confirmed: it shows loading and requests the server delete of the
 * row at selectedPosition.
 */
package appointment.list

import com.tordavik.cages.alarm.R
import app.appointments3.AppointmentRepository

internal class DeleteCareAction(val fragment: CareFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            showMessageRes(R.string.str_loading)
            (presenter as AppointmentListItem).run {
                val appointment = careAdapter.appointments[selectedPosition]
                (analytics as AppointmentRepository).deleteAppointmentByUuid(appointment.uuid,
                        ResumeAction(this),
                        PageErrorHandler(this))
                // The row is removed locally right after the request starts, not in ResumeAction;
                // a position of -1 would throw on the lookup above.
                careAdapter.appointments.removeAt(selectedPosition)
                careAdapter.notifyItemRangeRemoved(selectedPosition, 1)
            }
        }
    }
}
