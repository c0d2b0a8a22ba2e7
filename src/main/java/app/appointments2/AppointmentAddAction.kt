package app.appointments2

import com.tordavik.cages.data.models.PetAppointment

/**
 * Success callback for saving a new appointment: it adds the appointment to the list, re-sorts it
 * and shows it.
 */
class AppointmentAddAction(private val presenter: PetApptsListPresenter, private val appointment: PetAppointment) :
    Function0<Unit> {

    override fun invoke() {
        presenter.view?.hideLoading()
        // The appointment is added locally instead of reloading, and the sort below moves it into
        // place before it is shown.
        presenter.appointments.add(appointment)
        PetApptsListPresenter.sortAppointments(presenter)
        (presenter.view as ApptsNavigator?)?.showAppointments(presenter.appointments)
        presenter.updatePlaceholder()
    }
}
