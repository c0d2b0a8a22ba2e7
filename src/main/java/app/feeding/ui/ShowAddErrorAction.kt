/*
 * Error callback that reports a throwable through FeedingPresenter.showError for the given
 * presenter.
 */
package app.feeding.ui

internal class ShowAddErrorAction(private val presenter: FeedingPresenter)
    : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        FeedingPresenter.showError(presenter, throwable)
    }
}
