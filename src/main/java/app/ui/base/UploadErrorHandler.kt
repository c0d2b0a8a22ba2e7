/*
 * Error callback for a failed new-appointment save: shows error code 069 when the view is a
 * BaseFragment, then logs the error.
 */
package app.ui.base

internal class UploadErrorHandler(
  private val presenter: AppointmentsPresenter<*>
) : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    presenter.view?.detachView()

    (presenter.view as BaseFragment?)?.showError(
      "Error code: 069",
      error,
      error.message
    )

    app.log.Log.debug(error.message)
    app.log.Log.error(error)
  }

}
