/*
 * Food detail presenter contract; declares nothing beyond MvpPresenter.
 */
package app.food.detail;

import app.mvp.base.MvpPresenter;

public interface FoodDetailComponent extends MvpPresenter<FoodDetailSubcomponent> {
}
