package app.cache.di

import app.cache.CacheFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

/**
 * Ties the cache fragment's component to a presenter callback contract built over CacheModule.
 */
interface ShelterContract : ActivityComponent<CacheFragment> {

    interface ShelterContractPresenter : BaseCallbacks<ShelterContract, CacheModule>
}
