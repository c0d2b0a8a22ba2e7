/*
 * Module method that wraps a context and the vitals and output repositories in a new
 * AltOutputPresenterImpl on each call, returned as AltOutputPresenter.
 */
package app.output.alt.di;

import android.content.Context;

import app.output.alt.AltOutputPresenter;
import app.output.alt.AltOutputPresenterImpl;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.output.OutputRepository;

public final class AltOutputPresenterFactory implements FeatureModule {
    public final AltOutputPresenter createPresenter(
        Context context,
        VitalsRepository dataStore,
        OutputRepository configStore) {

        return new AltOutputPresenterImpl( context, dataStore, configStore );
    }
}
