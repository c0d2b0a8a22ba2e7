/*
 * Declares the contract for PetGalleryFragment and a Presenter whose callbacks are typed by this
 * contract and GalleryModule.
 */
package app.pet.contract

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.pet.gallery.PetGalleryFragment

interface ViewContract : ActivityComponent<PetGalleryFragment> {

    interface Presenter : BaseCallbacks<ViewContract, GalleryModule>
}
