/*
 * Failure callback for MoveFeedingAction's save, reporting through FeedingPresenter.showError on
 * that action's presenter.
 */
package app.feeding.ui

internal class ShowMoveErrorAction(private val action: MoveFeedingAction)
    : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        FeedingPresenter.showError(action.presenter, throwable)
    }
}
