/*
 * Shows a network error on the attached view, if any; the throwable is ignored.
 */
package app.output.alt

class OnSubmitErrorHandler(private val presenter: AltOutputPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.view?.let { screen ->
            screen.showNetworkError()
        }
    }
}
