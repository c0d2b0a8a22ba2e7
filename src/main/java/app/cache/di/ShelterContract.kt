package app.cache.di

import app.account.password.ui.ChangePasswordFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

/**
 * Ties the change-password fragment's component to a presenter callback contract built over CacheModule.
 */
interface ShelterContract : ActivityComponent<ChangePasswordFragment> {

    interface ShelterContractPresenter : BaseCallbacks<ShelterContract, CacheModule>
}
