/*
 * Food detail presenter holding a vitals repository and a food repository in public final fields,
 * with no methods beyond those inherited.
 */
package app.food.detail;

import android.content.Context;

import app.food.FoodRepository;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

public final class FoodDetail extends AbstractPresenter<FoodDetailSubcomponent> implements FoodDetailComponent {
    public final VitalsRepository repository;
    public final FoodRepository analytics;

    public FoodDetail(Context context, VitalsRepository repository, FoodRepository analytics) {
        this.repository = repository;
        this.analytics = analytics;
    }
}
