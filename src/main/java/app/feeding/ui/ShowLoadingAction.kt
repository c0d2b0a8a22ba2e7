/*
 * Success callback for RemoveFeedingAction's save that ends the presenter view's loading state.
 */
package app.feeding.ui

internal class ShowLoadingAction(private val action: RemoveFeedingAction)
    : () -> Unit {

    override fun invoke() {
        action.presenter.view?.hideLoading()
    }
}
