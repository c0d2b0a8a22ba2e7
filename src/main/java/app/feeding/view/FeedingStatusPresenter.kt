/*
 * Loads today's feeding record for the current animal, turns it into sorted rows for FeedingView,
 * and switches a row between given and not given by saving the record. loadFeedings keeps the
 * stored FeedingModel. When none comes back, it builds a new one that starts at local midnight and
 * uses the animal's feeding times. That model stays in feedingModel for later updateFeeding calls,
 * which do nothing until it is set. The animal is always read by casting animalSource to
 * PetMediaStore.
 */
package app.feeding.view

import android.content.Context
import app.data.feedings.FirestoreFeedingRepository
import app.feeding.FeedingRepository
import app.feeding.FeedingRepositoryImpl
import app.feeding.FeedingSyncAction
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.FeedingAdapterModel
import com.tordavik.cages.data.models.FeedingModel
import com.tordavik.cages.data.models.getAdapterData
import com.tordavik.cages.data.models.getFeedingTodayAdapterData
import com.tordavik.cages.data.models.getFeedingTodayMapData
import java.util.Calendar

class FeedingStatusPresenter(context: Context,
                             val animalSource: VitalsRepository,
                             val feedingRepository: FeedingRepository) :
        AbstractPresenter<FeedingView>(),
        FeedingContract {

    /**
     * Null until the loadFeedings callback runs; updateFeeding is skipped while it is null.
     */
    private var feedingModel: FeedingModel? = null

    override fun loadAnimal() {
        // Requires animalSource to be a PetMediaStore with an animal set; otherwise the cast or !!
        // throws.
        val animal = (animalSource as PetMediaStore).animal!!
        view?.showAnimal(animal)
    }

    override fun loadFeedings() {
        val animal = (animalSource as PetMediaStore).animal!!
        // The loading message is cleared when showFeedings calls hideLoading, or replaced by the
        // error message.
        view?.showMessageRes(R.string.str_loading)
        feedingRepository.loadFeedings(animal, { feeding: FeedingModel? ->
            val adapterData: MutableList<FeedingAdapterModel>
            if (feeding != null) {
                feedingModel = feeding
                // A stored record gives the rows directly, with the given state already saved.
                adapterData = feeding.getAdapterData().toMutableList()
            } else {
                // Nothing stored yet: start today's record from the animal's feeding times
                feedingModel = FeedingModel()
                // The fields below move the current time to the start of today, for example
                // 14:35:20.123 becomes 00:00:00.000 on the same date.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR, 0)
                // HOUR_OF_DAY is set after HOUR, so it decides the hour and the AM/PM field
                // cannot move the result to noon.
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                feedingModel?.createdAt = com.google.firebase.Timestamp(calendar.time)
                feedingModel?.petId = animal.uuid
                // The map for saving and the rows for display are both built from the same animal
                // feeding times, so row times match the map keys checked in updateFeeding.
                feedingModel?.feedings = animal.feedings.getFeedingTodayMapData()
                timber.log.Timber.d("--- statusAdapter list presenter: ${animal.feedings}")
                adapterData = animal.feedings.getFeedingTodayAdapterData().toMutableList()
            }
            // Both paths sort by time, so adapter positions follow time order.
            adapterData.sortBy { it.time }
            view?.showFeedings(adapterData)
        }, { error ->
            view?.showErrorMessage(error.toString())
        })
    }

    override fun updateFeeding(model: FeedingAdapterModel, position: Int) {
        timber.log.Timber.d("--- statusAdapter updateFeeding click presenter")
        view?.showMessageRes(R.string.str_loading)
        feedingModel?.let { feedModel ->
            val map = feedModel.feedings
            val animal = (animalSource as PetMediaStore).animal!!
            timber.log.Timber.i("--- statusAdapter click presenter")
            // Only times present in the record's map are toggled and saved.
            if (map.containsKey(model.time)) {
                timber.log.Timber.i("--- statusAdapter click presenter containsKey")
                // The new value is written into the map before saving, while the row's isGiven
                // flips only on success; a failed save puts the row's value back into the map.
                feedModel.feedings.put(model.time, !model.isGiven)
                // Cast down to reach the Firestore source directly; any other repository type
                // throws here.
                val repository = feedingRepository as FeedingRepositoryImpl
                (repository.feedingSource as FirestoreFeedingRepository).saveFeeding(feedModel, FeedingSyncAction(repository, null, animal, {
                    model.isGiven = !model.isGiven
                    view?.let {
                        it.hideLoading()
                        // Redraws only the tapped row, and only if that position still exists in
                        // the adapter.
                        if (position < it.statusAdapter.itemCount) {
                            val key = position
                            it.statusAdapter.notifyItemRangeChanged(key, 1)
                        }
                    }
                }), { error ->
                    feedModel.feedings.put(model.time, model.isGiven)
                    view?.showErrorMessage(error.toString())
                })
            }
        }
    }
}
