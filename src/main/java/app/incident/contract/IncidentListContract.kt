/*
 * Presenter contract typed as an ActivityComponent of InterestFragment, with a nested callbacks
 * bridge over RecordModule.
 */
package app.incident.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.interest.screen.InterestFragment

interface IncidentListContract : ActivityComponent<InterestFragment> {
    interface ContractBridge : BaseCallbacks<IncidentListContract, RecordModule>
}
