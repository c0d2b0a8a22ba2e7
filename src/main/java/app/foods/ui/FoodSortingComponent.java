/*
 * Food sorting presenter contract; declares nothing beyond MvpPresenter.
 */
package app.foods.ui;

import app.mvp.base.MvpPresenter;

public interface FoodSortingComponent extends MvpPresenter<FoodSortingSubcomponent> {
}
