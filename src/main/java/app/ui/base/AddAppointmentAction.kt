/*
 * Runs after a new appointment is saved remotely: it adds the appointment, re-sorts newest first,
 * redisplays the list and refreshes the title.
 */
package app.ui.base

import com.tordavik.cages.data.models.PetAppointment

internal class AddAppointmentAction(
  private val presenter: AppointmentsPresenter<*>,
  private val appointment: PetAppointment
) : () -> Unit {

  override fun invoke() {
    presenter.view?.detachView()
    presenter.appointments.add(appointment)
    presenter.sortAppointments()

    presenter.view?.showAppointments(presenter.appointments)
    presenter.updateTitle()
  }

}
