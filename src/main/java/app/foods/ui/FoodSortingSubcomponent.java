/*
 * Food sorting counterpart type; declares nothing beyond BasePresenter.
 */
package app.foods.ui;

import app.mvp.base.BasePresenter;

public interface FoodSortingSubcomponent extends BasePresenter {
}
