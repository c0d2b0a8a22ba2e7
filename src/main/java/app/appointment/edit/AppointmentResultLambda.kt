/*
 * Callback run after an appointment is saved; the presenter's mode decides where the appointment
 * goes. In mode 1 with a requested save, the fragment's pager shows a message screen in its place.
 * In mode 1 without one, the appointment goes back as an OK activity result and the activity
 * finishes. In every other mode, the appointment goes to the hosting pet or foster activity, and
 * the presenter switches to mode 2 and refreshes its toolbar and mode.
 */
package app.appointment.edit

import android.app.Activity
import app.appointments2.AppointmentMessages
import app.media.store.PetMediaStore
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.presentation.fosters.MainFosterActivity
import com.tordavik.cages.presentation.pets.pager.MainPetActivity
import g0.u.w

/** Delivers a successfully saved appointment back to the host screen. */
class AppointmentResultLambda(
    private val presenter: AppointmentEditPresenter
) : () -> Unit {
    override fun invoke() {

        presenter.view?.detachView()

        when (presenter.mode) {

            1 -> {
                when (presenter.saveRequested) {
                    true -> {
                        val dataSource = presenter.dataSource as PetMediaStore
                        val animal = dataSource.animal
                        // As in the message callback, a missing animal falls back to the foster
                        // type and label, and any non-foster type gets the owner label.
                        val animalType = animal?.type ?: AnimalType.FOSTER
                        val animalTypeLabel = when (animalType) {
                            AnimalType.FOSTER -> presenter.context.getString(R.string.toolbar_foster)
                            else -> presenter.context.getString(R.string.toolbar_owner)
                        }
                        // No view or no pager adapter means no screen change, but the view has
                        // already been detached above.
                        presenter.view?.also { view ->
                            val fragment = view as PetApptsDetailFragment
                            fragment.pagerAdapter?.replaceFragment(
                                fragment = fragment,
                                targetFragment = AppointmentMessages.createMessage(
                                    animalTypeLabel,
                                    animalType,
                                    presenter.appointment?.toJson(),
                                    11
                                )
                            )
                        }
                    }

                    false -> {
                        (presenter.view as BaseFragment?)?.activity
                            ?.also { activity ->
                                w.a(activity)
                                // With no appointment the intent is null, so the caller gets
                                // RESULT_OK without data. setResult must come before finish() for
                                // the result to reach the caller.
                                activity.setResult(Activity.RESULT_OK, presenter.appointment?.toIntent())
                                activity.finish()
                            }
                    }
                }
            }

            else -> {

                // Only MainPetActivity and MainFosterActivity receive the appointment. Any other
                // activity, or none, is skipped, and the mode still changes below.
                when ((presenter.view as BaseFragment?)?.activity) {

                    is MainPetActivity -> {
                        ((presenter.view as BaseFragment?)?.activity as MainPetActivity)
                            .setAppointment(presenter.appointment)
                    }

                    is MainFosterActivity -> {
                        ((presenter.view as BaseFragment?)?.activity as MainFosterActivity)
                            .setAppointment(presenter.appointment)
                    }
                }

                // Mode 2 is set first, so updateToolbar and applyMode both run with the new mode
                // in place.
                presenter.mode = 2
                presenter.updateToolbar()
                presenter.applyMode()
            }
        }
    }
}
