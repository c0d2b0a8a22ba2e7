/*
 * View callbacks that show gallery messages, by resource id or as text, and network errors.
 */
package app.gallery;

import app.mvp.base.BasePresenter;

public interface GalleryView extends BasePresenter {
    void showMessageRes(int msg);

    void showMessage(String message);

    void showNetworkError();
}
