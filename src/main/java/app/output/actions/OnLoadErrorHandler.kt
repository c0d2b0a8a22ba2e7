/*
 * Shows a network error on the attached view, if any; the throwable is ignored.
 */
package app.output.actions

class OnLoadErrorHandler(private val presenter: OutputPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.view?.let { screen ->
            screen.showNetworkError()
        }
    }
}
