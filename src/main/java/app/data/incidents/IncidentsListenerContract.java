/*
 * Declares how an incident is saved, reporting the outcome through callbacks.
 */
package app.data.incidents;

import com.tordavik.cages.data.models.IncidentModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The incidents in Firestore.
 */
public interface IncidentsListenerContract {
    /**
     * onSuccess takes no value; onFailure receives the Throwable describing the failure.
     */
    void saveIncident(IncidentModel model, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);
}
