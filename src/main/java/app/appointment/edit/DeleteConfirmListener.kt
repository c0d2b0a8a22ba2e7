package app.appointment.edit

/**
 * The delete dialog's confirm action of the appointment page, under the name the page uses: it
 * deletes the appointment (or finishes with it as a cancelled result, see SaveAppointmentAction).
 */
typealias DeleteConfirmListener = SaveAppointmentAction
