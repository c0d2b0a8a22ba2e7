/*
 * Error callback for a failed remote update: shows error code 070 when the view is a BaseFragment,
 * then logs the error.
 */
package app.ui.base

internal class UpdateErrorHandler(
  private val presenter: AppointmentsPresenter<*>
) : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    presenter.view?.detachView()

    (presenter.view as BaseFragment?)?.showError(
      "Error code: 070",
      error,
      error.message
    )

    app.log.Log.debug(error.message)
    app.log.Log.error(error)
  }

}
