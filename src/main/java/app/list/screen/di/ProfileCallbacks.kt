/*
 * Declares the SearchAnimalFragment component and a nested listener type tying it to
 * ListScreenModule.
 */
package app.list.screen.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.foster.search.view.SearchAnimalFragment

interface ProfileCallbacks : ActivityComponent<SearchAnimalFragment> {

    interface ProfileCallbacksListener : BaseCallbacks<ProfileCallbacks, ListScreenModule>

}
