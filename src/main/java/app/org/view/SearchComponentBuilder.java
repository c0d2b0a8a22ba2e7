package app.org.view;

import app.mvp.base.MvpPresenter;

/**
 * Presenter contract whose attached view type is SearchComponent.
 */
public interface SearchComponentBuilder extends MvpPresenter<SearchComponent> {

    /** Runs once the view is attached. */
    void init();
}
