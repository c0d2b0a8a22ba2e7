/*
 * Declares a dependency component for VerifyEmailFragment, with a nested binding that pairs it
 * with DetailScreenModule.
 */
package app.detail.screen.di

import app.detail.screen.VerifyEmailFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface SearchContract : ActivityComponent<VerifyEmailFragment> {

    interface SearchBinding :
          BaseCallbacks<SearchContract, DetailScreenModule>

}
