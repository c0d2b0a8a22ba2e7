/*
 * Receives the loaded care list, which must be a MutableList of PetAppointment or the cast throws.
 */
package appointment.list

import com.tordavik.cages.data.models.PetAppointment

internal class CaresLoadedHandler(val presenter: AppointmentListItem)
    : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val appointmentsForPet = it as MutableList<PetAppointment>

        presenter.view?.let { listView ->
            (listView as CareFragment).run {
                detachView()
                // Lists of 0 or 1 entries skip sorting; longer lists are ordered by
                // AppointmentTimeComparator. The same list object becomes the adapter's data,
                // which DeleteCareAction later removes rows from.
                if (appointmentsForPet.isNotEmpty() && appointmentsForPet.size > 1) {
                    appointmentsForPet.sortWith(AppointmentTimeComparator())
                }
                careAdapter.run {
                    appointments = appointmentsForPet
                    notifyDataSetChanged()
                }
                updateCareList()
            }
        }
    }
}
