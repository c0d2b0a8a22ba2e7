/*
 * Failure callback that shows a network error on the presenter's view, if one is attached.
 */
package app.incident.detail

class FailureAction(private val presenter: IncidentDetail) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    presenter.provideView()?.apply { showNetworkError() }
  }
}
