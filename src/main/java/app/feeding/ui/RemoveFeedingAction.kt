/*
 * Success callback for the reload started by DeleteFeedingAction2: a null model only ends the
 * loading state, and otherwise the feeding keyed by time on today's date is removed and the model
 * saved.
 */
package app.feeding.ui

import app.data.feedings.FirestoreFeedingRepository
import app.feeding.FeedingRepositoryImpl
import app.feeding.FeedingSyncAction
import com.tordavik.cages.data.models.FeedingModel

internal class RemoveFeedingAction(val presenter: FeedingPresenter,
                                  private val time: String)
    : (FeedingModel?) -> Unit {

    override fun invoke(model: FeedingModel?) {
        if (model == null) {
            presenter.view?.hideLoading()
        } else {
            // Removing a key that is not present leaves the map unchanged, and the model is still
            // saved.
            model.feedings.remove(presenter.formatTime(time))
            ((presenter.feedingStore as FeedingRepositoryImpl).feedingSource as FirestoreFeedingRepository).saveFeeding(model,
                    FeedingSyncAction(
                            presenter.feedingStore,
                            presenter.animal,
                            presenter.animalStore.animal!!,
                            ShowLoadingAction(this)),
                    ShowLoadErrorAction(this))
        }
    }
}
