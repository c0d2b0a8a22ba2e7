/*
 * Error callback that moves error display onto the activity's UI thread; nothing runs without an
 * attached activity.
 */
package app.animals.ui

class ErrorHandler(
    val presenter: ApptsListPresenter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.view?.activity?.runOnUiThread(ErrorDisplayRunnable(handler = this, error = error))
    }
}
