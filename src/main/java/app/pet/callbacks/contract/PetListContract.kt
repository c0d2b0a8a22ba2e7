/*
 * Declares the component contract bound to EducationVideosFragment, with a nested view contract
 * typed on this contract and CacheModule.
 */
package app.pet.callbacks.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.education.EducationVideosFragment

interface PetListContract : ActivityComponent<EducationVideosFragment> {

    interface PetListViewContract : BaseCallbacks<PetListContract, CacheModule>
}
