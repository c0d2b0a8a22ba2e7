/*
 * Builds the medical condition presenter: each createPresenter call returns a new MedicalCondition
 * made from the context, vitals store and medical condition repository, typed as
 * MedicalConditionContract.
 */
package app.medical.condition.contract;

import android.content.Context;

import app.di2.FeatureModule;
import app.medical.list.MedicalCondition;
import app.medical.list.MedicalConditionContract;
import app.media.store.VitalsRepository;
import app.medical.MedicalConditionRepository;

public final class SessionModule implements FeatureModule {
    public final MedicalConditionContract createPresenter(Context context, VitalsRepository store, MedicalConditionRepository config) {
        return new MedicalCondition(context, store, config);
    }
}
