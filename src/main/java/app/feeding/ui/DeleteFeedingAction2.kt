/*
 * Callback that starts deleting a feeding time: it ends the loading state, shows a deleting
 * message, and reloads the animal's feedings with RemoveFeedingAction as the success step and
 * ShowRemoveErrorAction for failures, then refreshes the view.
 */
package app.feeding.ui

import app.feeding.FeedingRepositoryImpl
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

internal class DeleteFeedingAction2(private val presenter: FeedingPresenter,
                                    private val time: String)
    : (String?) -> Unit {

    override fun invoke(p1: String?) {
        presenter.view?.hideLoading()
        (presenter.view as BaseFragment?)?.showMessageRes(R.string.str_deleting)
        val removeFeedingAction =
            RemoveFeedingAction(
                presenter,
                time
            )
        val showRemoveErrorAction =
            ShowRemoveErrorAction(
                presenter
            )
        (presenter.feedingStore as FeedingRepositoryImpl).loadFeedings(presenter.animalStore.animal!!, removeFeedingAction, showRemoveErrorAction)
        // Called right after loadFeedings returns, not from either of its callbacks.
        presenter.updateView()
    }
}
