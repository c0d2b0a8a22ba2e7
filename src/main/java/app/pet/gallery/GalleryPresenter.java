/*
 * Presenter contract for the gallery screen, with no added methods.
 */
package app.pet.gallery;

import app.mvp.base.MvpPresenter;

public interface GalleryPresenter extends MvpPresenter<GalleryView> {
}
