/*
 * View callbacks that show temperature and weight as text and hide loading.
 */
package app.weight;

import app.mvp.base.BasePresenter;

public interface WeightView extends BasePresenter {
    void showTemperature(String temp);

    void showWeight(String weight);

    void hideLoading();
}
