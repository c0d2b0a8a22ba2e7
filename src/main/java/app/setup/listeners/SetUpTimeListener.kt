/*
 * Declares the activity component that SetUpTimeFragment resolves and injects itself through, with
 * nested callbacks tied to PresenterModule.
 */
package app.setup.listeners

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.feeding.ui.SetUpTimeFragment

interface SetUpTimeListener : ActivityComponent<SetUpTimeFragment> {

    interface SetUpTimeListenerCallback
        : BaseCallbacks<SetUpTimeListener, PresenterModule>
}
