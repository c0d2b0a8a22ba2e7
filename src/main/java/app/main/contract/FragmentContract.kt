package app.main.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.talvibex.presentation.TalviBexFragment

/**
 * Component contract whose injection target is TalviBexFragment; Callback ties it to
 * AnimalListModule through BaseCallbacks.
 */
interface FragmentContract : ActivityComponent<TalviBexFragment> {
    interface Callback : BaseCallbacks<FragmentContract, AnimalListModule>
}
