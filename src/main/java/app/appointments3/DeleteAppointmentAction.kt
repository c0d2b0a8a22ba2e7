package app.appointments3

import com.tordavik.cages.data.models.PetAppointment

/**
 * Success action of a list's save of an appointment: hands the saved appointment to the
 * repository's deleteAppointment (which writes it and puts its event in the device calendar when
 * that is on), then runs nextAction, the list update. A failure there is only logged, the list
 * save itself having succeeded.
 */
class DeleteAppointmentAction(
    private val appointmentRepository: AppointmentRepository,
    private val appointment: PetAppointment,
    private val nextAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        appointmentRepository.deleteAppointment(appointment, nextAction) { error ->
            app.log.Log.error(error)
        }
    }
}
