/*
 * Callback for AppointmentEditPresenter that detaches the view and clears the presenter's
 * appointment. It then picks a toolbar label from the animal type in the pet media store and has
 * the fragment's pager adapter put an AppointmentMessages message screen in the fragment's place.
 */
package app.appointment.edit

import app.appointments2.AppointmentMessages
import androidx.fragment.app.Fragment
import app.media.store.PetMediaStore
import app.ui.base.pager.ListPagerAdapter
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType

/** Clears the appointment and opens the appointment message screen through the pager adapter. */
class AppointmentMessageLambda(
    private val presenter: AppointmentEditPresenter
) : () -> Unit {
    override fun invoke() {

        presenter.view?.detachView()
        presenter.appointment = null

        // The cast throws ClassCastException if the data source is not a PetMediaStore.
        val dataSource = presenter.dataSource as PetMediaStore
        val animal = dataSource.animal
        // A missing animal counts as a foster, so it gets the foster label; every other type gets
        // the owner label.
        val animalType = animal?.type ?: AnimalType.FOSTER
        val animalTypeLabel = when (animalType) {
            AnimalType.FOSTER -> presenter.context.getString(R.string.toolbar_foster)
            else -> presenter.context.getString(R.string.toolbar_owner)
        }

        // Nothing is replaced when the presenter has no view or the fragment has no pager adapter.
        // The cast assumes the view is a PetApptsDetailFragment.
        presenter.view?.also { view ->
            val fragment = view as PetApptsDetailFragment
            fragment.pagerAdapter?.also { pagerAdapter ->
                pagerAdapter.replaceFragment(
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
    }
}

/**
 * Puts targetFragment in fragment's place in the pager, under the argument names the form's
 * callbacks use.
 */
internal fun ListPagerAdapter.replaceFragment(fragment: Fragment, targetFragment: Fragment) =
    replaceFragment(fragment, targetFragment)
