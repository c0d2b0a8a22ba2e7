/*
 * View contract for DetailScreenComponent presenters, adding nothing to BasePresenter.
 */
package app.detail.screen;

import app.mvp.base.BasePresenter;

public interface DetailScreenSubcomponent
        extends BasePresenter {
}
