/*
 * Component contract that injects WellnessFragment, with a binder tied to GalleryModule.
 */
package app.gallery.di

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.gallery.WellnessFragment

interface WellnessCallback: ActivityComponent<WellnessFragment> {

    interface WellnessBinder : BaseCallbacks<WellnessCallback, GalleryModule>
}
