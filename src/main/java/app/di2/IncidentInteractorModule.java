package app.di2;

import app.data.incidents.IncidentsListenerContract;
import app.incident.IncidentRepository;
import app.incident.IncidentRepositoryImpl;

/**
 * Supplies the incident repository over the incidents source.
 */
public final class IncidentInteractorModule {

    /**
     * Wraps the given incidents source; every call returns a new repository.
     */
    public final IncidentRepository createIncidentRepository(IncidentsListenerContract source) {
        return new IncidentRepositoryImpl(source);
    }
}
