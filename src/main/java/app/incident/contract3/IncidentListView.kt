/*
 * Declares a component typed on IncidentDetailFragment, plus a host type pairing it with
 * IncidentDetailModule.
 */
package app.incident.contract3

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.incident.detail.IncidentDetailFragment

interface IncidentListView : ActivityComponent<IncidentDetailFragment> {
    interface IncidentListHost : BaseCallbacks<IncidentListView, IncidentDetailModule>
}
