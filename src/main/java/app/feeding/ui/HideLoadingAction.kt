/*
 * Success callback for MoveFeedingAction's save that only ends the presenter view's loading state.
 */
package app.feeding.ui

internal class HideLoadingAction(private val action: MoveFeedingAction) : () -> Unit {

    override fun invoke() {
        action.presenter.view?.hideLoading()
    }
}
