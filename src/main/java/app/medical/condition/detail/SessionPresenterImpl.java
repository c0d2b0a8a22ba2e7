package app.medical.condition.detail;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.medical.MedicalConditionRepository;
import app.mvp.base.AbstractPresenter;

/**
 * Keeps the two repositories it is given. The Context passed in is not kept.
 */
public final class SessionPresenterImpl extends AbstractPresenter<SessionView> implements SessionPresenter {
    public final MedicalConditionRepository config;
    public final VitalsRepository store;

    /**
     * The context parameter is accepted only to match the module signature and is dropped.
     */
    public SessionPresenterImpl(Context context, VitalsRepository vitalsRepository, MedicalConditionRepository medicalConditionRepository) {
        this.store = vitalsRepository;
        this.config = medicalConditionRepository;
    }

    /** The attached form, or null. */
    public SessionView view() {
        return view;
    }

    /** The medical conditions the form saves to and deletes from. */
    public MedicalConditionRepository config() {
        return config;
    }

    /**
     * The form takes its date from its own picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }
}
