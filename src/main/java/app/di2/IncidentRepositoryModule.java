/*
 * Each call creates a new FirestoreIncidentRepository, typed as the IncidentsListenerContract
 * source that IncidentInteractorModule wraps.
 */
package app.di2;

import app.data.incidents.FirestoreIncidentRepository;
import app.data.incidents.IncidentsListenerContract;

/**
 * Supplies the Firestore source of incidents.
 */
public final class IncidentRepositoryModule {

    public final IncidentsListenerContract createIncidentSource() {
        return new FirestoreIncidentRepository();
    }
}
