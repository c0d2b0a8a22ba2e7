/*
 * View contract for the detail screen, adding nothing to BasePresenter.
 */
package app.detail;

import app.mvp.base.BasePresenter;

public interface DetailView extends BasePresenter {
}
