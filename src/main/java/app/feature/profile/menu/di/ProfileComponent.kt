package app.feature.profile.menu.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.feature.profile.menu.ProfileFragment

/**
 * Component of the profile menu screen; its builder pairs it with MenuScreenModule.
 */
interface ProfileComponent : ActivityComponent<ProfileFragment> {
    /**
     * The builder is typed to this component and MenuScreenModule, and to no other module.
     */
    interface Builder : BaseCallbacks<ProfileComponent, MenuScreenModule>
}
