/*
 * Feature module that builds a chain for the weight sort screen: a WeightSource store from a
 * Context, a WeightTempRepositoryImpl wrapping that store, and a HealthListPresenter, returned as
 * WeightSortPresenter, using the vitals repository and that repository. Each link needs the one
 * before it.
 */
package app.weight.sort.di;

import android.content.Context;

import app.data.weighttemp.WeightSource;
import app.di2.FeatureModule;
import app.health.list.HealthListPresenter;
import app.media.store.VitalsRepository;
import app.weight.WeightSortPresenter;
import app.weight2.WeightTempRepository;
import app.weight2.WeightTempRepositoryImpl;

public final class SortModule implements FeatureModule {

    public final WeightTempRepository createSortDataSource(
            Context context,
            WeightSource temporaryStore) {
        return new WeightTempRepositoryImpl(context, temporaryStore);
    }

    public final WeightSource createSortStore(
            Context context) {
        // The fully qualified name picks the data-layer class
        // app.data.weighttemp.WeightTempRepository, which is a different type from the imported
        // app.weight2.WeightTempRepository.
        return new app.data.weighttemp.WeightTempRepository(context);
    }


    public final WeightSortPresenter createSortPresenter(
            Context context,
            VitalsRepository repository,
            WeightTempRepository temporaryStore) {
        return new HealthListPresenter(context, repository, temporaryStore);
    }


}
