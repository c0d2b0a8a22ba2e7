package app.contacts.ui;

import app.mvp.base.BasePresenter;

/**
 * View contract the home screen presenter drives.
 */
public interface HomeScreenComponent extends BasePresenter {

    /** Takes away the loading message of a load. */
    void hideProgress();
}
