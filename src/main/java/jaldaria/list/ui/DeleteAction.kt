/*
 * Runs when the delete dialog's positive button is pressed and asks the fragment's presenter to
 * delete the swiped appointment.
 */
package jaldaria.list.ui

import app.ui.base.AppointmentsPresenter

class DeleteAction(private val fragment: JaldaRiaListFragment): () -> Unit {
    /**
     * Reads selectedPosition, which showDeleteDialog sets before showing the dialog.
     */
    override fun invoke() {
        (fragment.presenter).also { presenter ->
            val appointment = fragment.adapter.appointments[fragment.selectedPosition]
            (presenter as AppointmentsPresenter<*>).deleteAppointment(appointment)
        }
    }
}
