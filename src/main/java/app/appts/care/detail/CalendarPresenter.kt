package app.appts.care.detail

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.appointments2.AppointmentMessages
import app.ui.base.BaseTabFragment as BasePagerFragment
import app.mvp.base.AbstractPresenter
import app.appointments3.SyncClient
import app.media.store.VitalsRepository
import app.appointments3.AppointmentRepository
import com.tordavik.cages.data.models.PetAppointment

internal class CalendarPresenter(context: Context,
                                 val repository: VitalsRepository,
                                 val service: SyncClient)
    : AbstractPresenter<CardSubcomponent>(), CardComponent {

    val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    /**
     * Entries stay null until a matching permission result arrives.
     */
    val grantResults = arrayOfNulls<Boolean>(permissions.size)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the calendar permission request with code 1122 updates the stored results.
        if (requestCode == 1122) {
            // Remember which of the requested permissions were granted
            val listSize = grantResults.size
            // Loops over the result array's length, so a result array longer than the two stored
            // permissions throws an index error.
            for (index in 0 until listSize) {
                // Anything other than PERMISSION_GRANTED, including denial, is stored as false.
                this.grantResults[index] = when (grantResults[index]) {
                    PackageManager.PERMISSION_GRANTED -> true
                    else -> false
                }
            }
        }
    }

    /**
     * Refreshes the messages page at tab index 3 of the parent pager; it does nothing if any link
     * in that chain is missing or has another type.
     */
    fun refreshCalendarPage() {
        ((view as CareDetailFragment?)?.parentFragment as? BasePagerFragment)
                ?.run {
                    (tabState?.getItem(3) as? AppointmentMessages)
                            ?.refresh()
                }
    }

    /**
     * Deletes the appointment (from the server, and from the device calendar when that is on); on
     * success the page returns to the care list, a failure shows the network error.
     */
    fun deleteAppointment(appointment: PetAppointment) {
        (service as AppointmentRepository).deleteAppointmentByUuid(appointment.uuid,
                ReloadAction(this),
                DismissErrorHandler(this))
    }

}
