/*
 * Failure callback for RemoveFeedingAction's save, reporting through FeedingPresenter.showError on
 * that action's presenter.
 */
package app.feeding.ui

internal class ShowLoadErrorAction(private val action: RemoveFeedingAction)
    : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        FeedingPresenter.showError(action.presenter, throwable)
    }
}
