/*
 * Declares a component type for ParentProfileFragment and a nested callbacks type pairing it with
 * EditScreenModule.
 */
package app.edit.screen.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.edit.screen.ParentProfileFragment

interface ProfileListener : ActivityComponent<ParentProfileFragment> {
    interface ProfileItemListener : BaseCallbacks<ProfileListener, EditScreenModule>
}
