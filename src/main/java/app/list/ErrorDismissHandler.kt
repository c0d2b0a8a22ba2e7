/*
 * Error callback that ignores the throwable and asks the presenter's detail fragment to show its
 * error state.
 */
package app.list

class ErrorDismissHandler(val presenter: MedicationEditPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        (presenter.view as MedicationDetailFragment?)?.showError()
    }
}
