package app.gallery2;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract for multimedia, bound to MultimediaView.
 */
public interface MultimediaPresenter extends MvpPresenter<MultimediaView> {

    /** The attached view, or null. */
    MultimediaView getView();

    /** Shows the pet's photos and moves to the one the screen was opened on. */
    void loadItems();

    /** Saves the photo at this position to a file and hands it to the share chooser. */
    void shareCurrentItem(int position);
}
