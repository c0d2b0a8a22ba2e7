/*
 * Contract for the appointment type picker; it declares no members beyond those of BasePresenter.
 */
package app.telbetra.picker;

import app.mvp.base.BasePresenter;

public interface ApptsTypePresenter extends BasePresenter {
}
