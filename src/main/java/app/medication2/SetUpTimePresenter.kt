/*
 * Presenter for the time set-up screen. It exposes the repository's animal, or null when there is
 * no repository. setTimes sorts the given list in place by time, then pushes it into the attached
 * SetUpTimeFragment's adapter and sets the button state from whether the list is empty.
 */
package app.medication2

import android.content.Context
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationTimeModel
import javax.inject.Inject

class SetUpTimePresenter
@Inject constructor(context: Context, val repository: VitalsRepository?) : AbstractPresenter<MedicationView>(),
    MedicationPresenter {

    override fun getAnimal(): AnimalModel? = repository?.animal

    override fun setTimes(times: MutableList<MedicationTimeModel>) {
        times.sortBy { model -> model.time }
        // With no view attached the list is still sorted in place, but nothing is shown.
        view?.let {
            // A view that is not a SetUpTimeFragment throws ClassCastException here.
            with(it as SetUpTimeFragment) {
                updateButtonState(times.isEmpty())
                timeAdapter.setTimes(times)
                timeAdapter.notifyDataSetChanged()
            }
        }
    }
}
