package app.medical.list;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.medical.MedicalConditionRepository;
import app.mvp.base.AbstractPresenter;

/**
 * Context is accepted but not stored; only the two repositories are kept.
 */
public final class MedicalCondition extends AbstractPresenter<MedicalConditionView> implements MedicalConditionContract {
    public final VitalsRepository repository;
    public final MedicalConditionRepository store;

    public MedicalCondition(Context context, VitalsRepository repository, MedicalConditionRepository store) {
        this.repository = repository;
        this.store = store;
    }
}
