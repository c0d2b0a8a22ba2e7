/*
 * Presenter contract for the condition screen, adding nothing beyond MvpPresenter over
 * ConditionView.
 */
package app.condition.view;

import app.mvp.base.MvpPresenter;

public interface ConditionContract extends MvpPresenter<ConditionView> {

}
