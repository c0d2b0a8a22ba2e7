package app.pet.gallery;

import app.mvp.base.BasePresenter;

/**
 * View contract for the gallery; it adds no members.
 */
public interface GalleryView extends BasePresenter {
}
