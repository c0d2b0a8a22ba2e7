/*
 * Success callback that replaces the presenter's appointments with the loaded list, sorts them,
 * hands them to the view and refreshes the title.
 */
package app.ui.base

import com.tordavik.cages.data.models.PetAppointment

class ListLoadedHandler<T : AppointmentsView>(private val owner: AppointmentsPresenter<T>) :
    ((List<PetAppointment>) -> Unit) {
    override fun invoke(list: List<PetAppointment>) {
        owner.view?.showLoading()
        owner.appointments.clear()
        owner.appointments.addAll(list)
        owner.sortAppointments()
        owner.view?.showAppointments(owner.appointments)
        owner.updateTitle()
    }
}
