/*
 * Declares the contract for GalleryDetailActivity and a Presenter whose callbacks are typed by
 * this contract and MultimediaModule.
 */
package app.gallery.detail

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import com.tordavik.cages.presentation.gallery_detail.GalleryDetailActivity

interface GalleryDetailContract : ActivityComponent<GalleryDetailActivity> {

    interface Presenter : BaseCallbacks<GalleryDetailContract, MultimediaModule>
}
