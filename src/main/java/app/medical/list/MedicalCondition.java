/*
 * Presenter for a pet's medical condition list. It reads the current animal from the vitals
 * repository and asks the medical condition repository to load or delete that animal's conditions.
 * It pushes results or a network error into the view through callbacks. Each callback first checks
 * that a view is attached, so a reply that arrives with no view is dropped.
 */
package app.medical.list;

import android.content.Context;

import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.MedicalConditionModel;

import java.util.ArrayList;

import kotlin.Unit;

import app.media.store.VitalsRepository;
import app.medical.MedicalConditionRepository;
import app.mvp.base.AbstractPresenter;

public final class MedicalCondition extends AbstractPresenter<MedicalConditionView> implements MedicalConditionContract {
    public final VitalsRepository repository;
    public final MedicalConditionRepository store;

    public MedicalCondition(Context context, VitalsRepository repository, MedicalConditionRepository store) {
        this.repository = repository;
        this.store = store;
    }

    @Override
    public MedicalConditionView getView() {
        return view;
    }

    @Override
    public AnimalModel getAnimal() {
        return repository.getAnimal();
    }

    @Override
    public void loadAllMedications() {
        // Reads the animal's uuid at call time, so a null animal fails here with a
        // NullPointerException. The conditions are copied into a new ArrayList before they reach
        // the view.
        store.getMedicalConditions(getAnimal().getUuid(), conditions -> {
            if (view != null) {
                view.showMedicalConditions(new ArrayList<>(conditions));
            }
            // The repository callbacks are Kotlin functions, so each returns Unit.INSTANCE.
            return Unit.INSTANCE;
        }, this::showError);
    }

    @Override
    public void deleteMedications(MedicalConditionModel model) {
        // A delete reports only completion; the view is told the condition is gone but gets no new
        // list.
        store.deleteMedicalCondition(model, () -> {
            if (view != null) {
                view.onMedicalConditionDeleted();
            }
            return Unit.INSTANCE;
        }, this::showError);
    }

    /**
     * Shared failure callback for both load and delete. The Throwable is dropped, and the view
     * shows only a generic network error.
     */
    private Unit showError(Throwable error) {
        if (view != null) {
            view.showNetworkError();
        }
        return Unit.INSTANCE;
    }

    /**
     * The fragment takes the detail screen's results itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }
}
