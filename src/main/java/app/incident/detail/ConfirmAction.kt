/*
 * Callback that detaches the detail fragment, then either closes an add flow with RESULT_OK and
 * the incident or switches the open screen to view mode.
 */
package app.incident.detail

import android.app.Activity
import app.incident.detail.IncidentDetailFragment.Factory.ADD_FOSTER_INCIDENT
import app.incident.detail.IncidentDetailFragment.Factory.VIEW_FOSTER_INCIDENT
import g0.u.w

class ConfirmAction(private val presenter: IncidentDetail) : () -> Unit {
  override fun invoke() {
    (presenter.provideView() as IncidentDetailFragment?)?.apply {
      detachView()
      if (caseType == ADD_FOSTER_INCIDENT) {
        if (activity != null) w.a(activity!!)
        activity?.setResult(Activity.RESULT_OK, incidentModel.toIntent())
        activity?.finish()
      } else {
        // Outside add mode the screen stays open, and the menu and fields are refreshed to match
        // view mode, as the back button does from edit mode.
        caseType = VIEW_FOSTER_INCIDENT
        updateToolbarMenu()
        applyCaseMode()
      }
    }
  }
}
