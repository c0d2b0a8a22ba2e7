/*
 * View contract for the weight sort screen that adds nothing beyond BasePresenter.
 */
package app.weight;

import app.mvp.base.BasePresenter;

public interface WeightSortView extends BasePresenter {
}
