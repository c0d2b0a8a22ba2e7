/*
 * Contract for deleting an incident and listing a pet's incidents, each answered asynchronously
 * through a success and a failure callback.
 */
package app.incident;

import com.tordavik.cages.data.models.IncidentModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Abstraction for incident data operations.
 */
public interface IncidentRepository {
    /**
     * Success carries no value; failure passes a Throwable.
     */
    void deleteIncident(IncidentModel model, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);

    /** The pet's incidents, newest first. */
    void getIncidentsList(String petId, Function1<? super List<IncidentModel>, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);
}
