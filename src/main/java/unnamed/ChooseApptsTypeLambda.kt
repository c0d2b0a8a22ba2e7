/*
 * Launches the appointment type chooser activity from a PetApptsDetailFragment, expecting its
 * result under request code 101 in both variants. Variant 0 passes an empty id. Variant 1 passes
 * the presenter's calId and falls back to an empty string when it is null, so without a calId both
 * variants start the same intent.
 */
package unnamed

import app.appointment.edit.AppointmentEditPresenter
import app.appointment.edit.PetApptsDetailFragment
import com.tordavik.cages.presentation.appts_common.type_of_appt.ChooseApptsTypeActivity

/**
 * kind: 0 = open the type chooser with an empty id, 1 = open it with the presenter's calId
 * owner: the PetApptsDetailFragment
 */
class ChooseApptsTypeLambda(
    val kind: Int,
    val owner: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = owner as PetApptsDetailFragment
                // activity!! throws if the fragment is not attached to an activity.
                ChooseApptsTypeActivity.newIntent(fragment.activity!!, "")
                    .let {
                        fragment.startActivityForResult(
                            it,
                            101,
                        )
                    }
            }
            1 -> {
                val fragment = owner as PetApptsDetailFragment
                ChooseApptsTypeActivity.newIntent(
                    fragment.activity!!,
                    fragment.presenter.calId ?: "",
                )
                    .let {
                        fragment.startActivityForResult(
                            it,
                            101,
                        )
                    }
            }
            else -> throw NullPointerException()
        }
    }
}
