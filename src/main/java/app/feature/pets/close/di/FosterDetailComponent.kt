package app.feature.pets.close.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.feature.pets.close.FosterDetailFragment

/**
 * Component of the foster add/edit form; its builder pairs it with CloseScreenModule.
 */
interface FosterDetailComponent : ActivityComponent<FosterDetailFragment> {
    /**
     * The builder is typed to this component and CloseScreenModule, and to no other module.
     */
    interface Builder : BaseCallbacks<FosterDetailComponent, CloseScreenModule>
}
