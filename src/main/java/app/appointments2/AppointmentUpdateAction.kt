/*
 * Replaces an edited appointment in the presenter's shared list once its save succeeds, then
 * re-sorts it, redisplays it and refreshes the placeholder.
 */
package app.appointments2

import com.tordavik.cages.data.models.PetAppointment

class AppointmentUpdateAction(presenter: PetApptsListPresenter, private val appointment: PetAppointment) :
    Function0<Unit> {
    private val presenter: PetApptsListPresenter = presenter

    override fun invoke() {
        presenter.view?.hideLoading()
        var toUpdateIndex = -1
        var index = 0
        for (p in presenter.appointments) {
            if (p.uuid == appointment.uuid) {
                toUpdateIndex=index
                break
            }
            index++
        }
        // A uuid with no match leaves the list unchanged instead of adding the entry; sorting
        // again matters because the edited fields may change its position.
        if (toUpdateIndex >= 0) {
            presenter.appointments[toUpdateIndex] = appointment
            PetApptsListPresenter.Companion.sortAppointments(presenter)
            (presenter.view as ApptsNavigator?)?.showAppointments(presenter.appointments)
        }
        presenter.updatePlaceholder()
    }
}
