package app.animal.edit;

import app.mvp.base.BasePresenter;

/**
 * View-side contract for the toolbar; adds nothing beyond BasePresenter.
 */
public interface ToolbarSubcomponent
        extends BasePresenter {
}
