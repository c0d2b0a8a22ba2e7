/*
 * Callback taking a feeding model that adds one feeding time; a null model only ends the loading
 * state, and any other model is changed and then saved.
 */
package app.feeding.ui

import app.data.feedings.FirestoreFeedingRepository
import app.feeding.FeedingRepositoryImpl
import app.feeding.FeedingSyncAction
import com.tordavik.cages.data.models.FeedingModel

class AddFeedingAction(val presenter: FeedingPresenter,
                                private val time: String)
    : (FeedingModel?) -> Unit {

    override fun invoke(model: FeedingModel?) {
        if (model == null) {
            presenter.view?.hideLoading()
        } else {
            // The key is the time moved onto today's date, and false marks the feeding as not yet
            // given; the save below needs both casts to hold and animalStore to have a non-null
            // animal.
            model.feedings[presenter.formatTime(time)] = false
            ((presenter.feedingStore as FeedingRepositoryImpl).feedingSource as FirestoreFeedingRepository).saveFeeding(model,
                    FeedingSyncAction(
                            presenter.feedingStore,
                            presenter.animal,
                            presenter.animalStore.animal!!,
                            HideLoadingCallback(this)),
                    ErrorCallback(this))
        }
    }
}
