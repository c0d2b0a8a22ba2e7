/*
 * Activity component for CareDetailFragment, with a nested presenter contract over BaseCallbacks
 * using CardFactory.
 */
package appointment.card.factory

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.appts.care.detail.CareDetailFragment

interface CareContract : ActivityComponent<CareDetailFragment> {
    interface CarePresenterContract : BaseCallbacks<CareContract, CardFactory>
}
