/*
 * Callback that detaches the detail fragment, then finishes its activity with RESULT_CANCELED and
 * the incident as an intent.
 */
package app.incident.detail

import android.app.Activity

class CancelAction(private val presenter: IncidentDetail) : () -> Unit {
  override fun invoke() {
    (presenter.provideView() as IncidentDetailFragment?)?.apply {
      detachView()
      activity?.setResult(Activity.RESULT_CANCELED, incidentModel.toIntent())
      activity?.finish()
    }
  }
}
