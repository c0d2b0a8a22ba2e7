/*
 * Failure callback for DeleteFeedingAction2's feeding reload, reporting the throwable through
 * FeedingPresenter.showError.
 */
package app.feeding.ui

internal class ShowRemoveErrorAction(private val presenter: FeedingPresenter)
    : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        FeedingPresenter.showError(presenter, throwable)
    }
}
