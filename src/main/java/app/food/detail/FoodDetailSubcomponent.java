/*
 * Food detail counterpart type; declares nothing beyond BasePresenter.
 */
package app.food.detail;

import app.mvp.base.BasePresenter;

public interface FoodDetailSubcomponent extends BasePresenter {
}
