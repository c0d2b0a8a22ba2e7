package app.contacts.ui;

import app.mvp.base.BasePresenter;

/**
 * View contract the home screen presenter drives.
 */
public interface HomeScreenComponent extends BasePresenter {
}
