/*
 * View contract for ListScreenComponent presenters, adding nothing to BasePresenter.
 */
package app.foster.search.view;

import app.mvp.base.BasePresenter;

public interface ListScreenSubcomponent
        extends BasePresenter {
}
