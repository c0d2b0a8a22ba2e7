/*
 * Deletes the open appointment or closes the screen when invoked, depending on the presenter's
 * flag; all the state it reads comes from the fragment's presenter.
 */
package app.appointment.edit

import android.app.Activity
import app.appointments3.AppointmentRepository
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

class SaveAppointmentAction(private val presenter: PetApptsDetailFragment) : () -> Unit {
    override fun invoke() {
        presenter.presenter.run {
            // saveRequested backs isFromGeneralList; when it is set and an appointment is loaded,
            // a loading message shows before the delete by uuid.
            if (saveRequested) {
                appointment?.apply {
                    val uuid = appointment?.uuid
                    (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
                    val onMessage = AppointmentMessageLambda(this@run)
                    val onError = ErrorCloseLambda(this@run)
                    (appointmentRepository as AppointmentRepository).deleteAppointmentByUuid(uuid!!, onMessage, onError)
                }
            } else {
                (view as BaseFragment?)?.activity?.let {
                    // The result data is null when no appointment is loaded.
                    it.setResult(Activity.RESULT_CANCELED, appointment?.toIntent())
                    it.finish()
                }
            }
        }
    }
}
