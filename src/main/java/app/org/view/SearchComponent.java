package app.org.view;

import app.mvp.base.BasePresenter;

/**
 * View contract for the search screen.
 */
public interface SearchComponent extends BasePresenter {

    /** Resolves this screen's component and attaches the presenter. */
    void attachComponent();

    /** Closes the loading dialog. */
    void hideProgress();
}
