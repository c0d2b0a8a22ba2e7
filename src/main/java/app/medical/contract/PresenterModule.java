/*
 * Builds the medical condition form's presenter: each createPresenter call returns a new
 * SessionPresenterImpl holding the given vitals store and medical condition repository.
 */
package app.medical.contract;

import android.content.Context;

import app.di2.FeatureModule;
import app.media.store.VitalsRepository;
import app.medical.MedicalConditionRepository;
import app.medical.condition.detail.SessionPresenter;
import app.medical.condition.detail.SessionPresenterImpl;

public final class PresenterModule implements FeatureModule {
    public final SessionPresenter createPresenter(Context context, VitalsRepository store, MedicalConditionRepository config) {
        return new SessionPresenterImpl(context, store, config);
    }
}
