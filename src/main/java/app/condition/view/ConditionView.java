/*
 * View contract for the condition screen; it declares nothing beyond BasePresenter.
 */
package app.condition.view;

import app.mvp.base.BasePresenter;

public interface ConditionView extends BasePresenter {

}
