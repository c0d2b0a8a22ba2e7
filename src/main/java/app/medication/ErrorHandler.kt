/*
 * Failure callback that shows a network error on the presenter's view, if one is attached.
 */
package app.medication

class ErrorHandler(private val presenter: MedicationListPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view?.showNetworkError()
    }
}
