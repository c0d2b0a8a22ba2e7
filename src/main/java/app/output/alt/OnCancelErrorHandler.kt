/*
 * Shows a network error on the attached view, if any; the throwable is ignored.
 */
package app.output.alt

class OnCancelErrorHandler(private val presenter: AltOutputPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view?.let { screen ->
            screen.showNetworkError()
        }
    }
}
