/*
 * Module whose createPresenter builds a new OutputPresenterImpl from the context and the vitals
 * and output repositories on each call, exposed as OutputPresenter.
 */
package app.output.actions.contract;

import android.content.Context;

import app.output.actions.OutputPresenter;
import app.output.actions.OutputPresenterImpl;
import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.output.OutputRepository;

public final class OutputPresenterFactory implements FeatureModule {
    public final OutputPresenter createPresenter(
        Context context,
        VitalsRepository dataStore,
        OutputRepository configStore) {

        return new OutputPresenterImpl( context, dataStore, configStore );
    }
}
