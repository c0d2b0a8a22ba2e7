/*
 * Shows a network error on the attached view, if any; the throwable is ignored.
 */
package app.output.actions

class OnDeleteErrorHandler(private val presenter: OutputPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view?.let { screen ->
            screen.showNetworkError()
        }
    }
}
