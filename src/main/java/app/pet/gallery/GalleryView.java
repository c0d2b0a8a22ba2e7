package app.pet.gallery;

import com.tordavik.cages.data.models.PetMultimedia;

import java.util.List;

import app.mvp.base.BasePresenter;

/**
 * View contract for the gallery.
 */
public interface GalleryView extends BasePresenter {

    /** Resolves this screen's component and attaches the presenter. */
    void inject();

    /** Hides the list's spinner and shows the gallery. */
    void showContent();

    /** Shows these photos; a null entry is the add-photo tile. */
    void setPhotos(List<PetMultimedia> photos);

    /** Closes the loading dialog of an upload or delete. */
    void removeLoading();
}
