/*
 * Declares an activity component for IncidentListFragment, with a nested Callbacks type tied to
 * IncidentListModule.
 */
package app.incident.contract2

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.incident.list.IncidentListFragment

interface IncidentDetailContract : ActivityComponent<IncidentListFragment> {
  interface Callbacks : BaseCallbacks<IncidentDetailContract, IncidentListModule>
}
