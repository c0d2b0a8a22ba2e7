package app.org.view;

import app.mvp.base.BasePresenter;

/**
 * View contract for the search screen, adding nothing to BasePresenter.
 */
public interface SearchComponent extends BasePresenter {
}
