/*
 * Callback taking a feeding model that moves one feeding from oldTime to newTime and keeps whether
 * it was given; a null model only ends the loading state.
 */
package app.feeding.ui

import app.data.feedings.FirestoreFeedingRepository
import app.feeding.FeedingRepositoryImpl
import app.feeding.FeedingSyncAction
import com.tordavik.cages.data.models.FeedingModel

internal class MoveFeedingAction(val presenter: FeedingPresenter,
                                private val oldTime: String,
                                private val newTime: String)
    : (FeedingModel?) -> Unit {

    override fun invoke(model: FeedingModel?) {
        if (model == null) {
            presenter.view?.hideLoading()
        } else {
            // A key with no entry yields false, so the moved feeding then starts as not given.
            val given = model.feedings[oldTime] ?: false
            model.feedings.remove(presenter.formatTime(oldTime))
            // The new key is newTime moved onto today's date; the save reports success through
            // HideLoadingAction and failure through ShowMoveErrorAction.
            model.feedings[presenter.formatTime(newTime)] = given
            ((presenter.feedingStore as FeedingRepositoryImpl).feedingSource as FirestoreFeedingRepository).saveFeeding(model,
                    FeedingSyncAction(
                            presenter.feedingStore,
                            presenter.animal,
                            presenter.animalStore.animal!!,
                            HideLoadingAction(this)),
                    ShowMoveErrorAction(this))
        }
    }
}
