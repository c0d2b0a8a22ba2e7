/*
 * Feature module that builds a chain for the weight entry screen: a WeightSource store from a
 * Context, a WeightTempRepositoryImpl wrapping that store, and a WeightTempPresenter using the
 * vitals repository and that repository. Each link needs the one before it.
 */
package app.weight.contract;

import android.content.Context;

import app.data.weighttemp.WeightSource;
import app.di2.FeatureModule;
import app.health.detail.WeightTempPresenter;
import app.media.store.VitalsRepository;
import app.weight.WeightPresenter;
import app.weight2.WeightTempRepository;
import app.weight2.WeightTempRepositoryImpl;

public final class WeightModule implements FeatureModule {

    public final WeightTempRepository createDataSource(
            Context context,
            WeightSource temporaryStore) {
        return new WeightTempRepositoryImpl(context, temporaryStore);
    }

    public final WeightSource createStore(
            Context context) {
        // The fully qualified name picks the data-layer class
        // app.data.weighttemp.WeightTempRepository, which is a different type from the imported
        // app.weight2.WeightTempRepository.
        return new app.data.weighttemp.WeightTempRepository(context);
    }


    public final WeightPresenter createWeightPresenter(
            Context context,
            VitalsRepository repository,
            WeightTempRepository temporaryStore) {
        return new WeightTempPresenter(context, repository, temporaryStore);
    }


}
