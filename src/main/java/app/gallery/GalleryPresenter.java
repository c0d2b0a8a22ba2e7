/*
 * Presenter contract for the gallery screen, tied to GalleryView through MvpPresenter.
 */
package app.gallery;

import app.mvp.base.MvpPresenter;

public interface GalleryPresenter
        extends MvpPresenter<GalleryView> {
}
