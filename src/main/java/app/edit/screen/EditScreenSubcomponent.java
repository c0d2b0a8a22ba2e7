/*
 * View contract for EditScreenComponent presenters, adding nothing to BasePresenter.
 */
package app.edit.screen;

import app.mvp.base.BasePresenter;

public interface EditScreenSubcomponent
        extends BasePresenter {
}
