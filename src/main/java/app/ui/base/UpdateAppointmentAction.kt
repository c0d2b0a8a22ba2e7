/*
 * Runs after an edited appointment is saved remotely: it replaces the entry with the same uuid and
 * redisplays the list if one matched. The title is refreshed either way, and the list is not
 * re-sorted.
 */
package app.ui.base

import com.tordavik.cages.data.models.PetAppointment

internal class UpdateAppointmentAction(
  private val presenter: AppointmentsPresenter<*>,
  private val appointment: PetAppointment
) : () -> Unit {

  override fun invoke() {
    presenter.view?.detachView()

    presenter
      .appointments
      .indexOfFirst { it.uuid == appointment.uuid }
      .takeIf { it >= 0 }
      ?.also {
        presenter.appointments[it] = appointment
        presenter.view?.showAppointments(presenter.appointments)
      }

    presenter.updateTitle()
  }

}
