package app.incident.detail;

import android.content.Context;

import app.data.incidents.FirestoreIncidentRepository;
import app.incident.IncidentRepository;
import app.incident.IncidentRepositoryImpl;
import com.tordavik.cages.data.models.AnimalModel;
import com.tordavik.cages.data.models.IncidentModel;
import app.media.store.VitalsRepository;
import app.mvp.base.AbstractPresenter;

/**
 * Context is accepted but not stored; only the repositories are kept.
 */
public final class IncidentDetail extends AbstractPresenter<IncidentDetailView> implements IncidentDetailContract {
    public final VitalsRepository repository;
    public final IncidentRepository store;

    public IncidentDetail(Context context, VitalsRepository repository, IncidentRepository store) {
        this.repository = repository;
        this.store = store;
    }

    public IncidentDetailView provideView() {
        return view;
    }

    public IncidentRepository provideIncidentRepository() {
        return store;
    }

    /** The incidents source the save goes through. */
    public IncidentRepository getUseCase() {
        return store;
    }

    /** The pet the incident belongs to. */
    public AnimalModel provideAnimal() {
        return repository.getAnimal();
    }

    /**
     * Adds or overwrites the incident in Firestore; the view then closes (a new one) or returns to
     * view mode (an edit), or shows a network error.
     */
    @Override
    public void saveIncident(IncidentModel model) {
        ((FirestoreIncidentRepository) ((IncidentRepositoryImpl) store).incidentStore)
                .saveIncident(model, new ConfirmAction(this), new ErrorAction(this));
    }

    /**
     * The form takes its date and time from its own pickers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    @Override
    public void destroy() {
    }
}
