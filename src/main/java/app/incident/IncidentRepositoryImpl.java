/*
 * Incident repository that reaches Firestore through the firestore field of its store, which it
 * casts to FirestoreIncidentRepository on every call. A delete addresses the document in
 * "incidents" named by the model's uuid. A list query selects the same collection where "petId"
 * equals the given id. The snapshot and any error return to the caller through the
 * app.data.incidents listener wrappers built around the caller's callbacks.
 */
package app.incident;

import app.data.incidents.FirestoreIncidentRepository;
import app.data.incidents.IncidentsErrorListener;
import app.data.incidents.IncidentsFetchListener;
import app.data.incidents.IncidentsListenerContract;
import app.data.incidents.IncidentsSuccessListener;
import app.data.incidents.IncidentsThrowableListener;

import com.tordavik.cages.data.models.IncidentModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Concrete implementation of {@link IncidentRepository}
 * that delegates incident operations to an
 * {@link IncidentsListenerContract} data source.
 */
public final class IncidentRepositoryImpl implements IncidentRepository {

  public final IncidentsListenerContract incidentStore;

  public IncidentRepositoryImpl(IncidentsListenerContract incidentStore) {
    this.incidentStore = incidentStore;
  }

  /**
   * The cast requires incidentStore to be a FirestoreIncidentRepository. Success runs onSuccess
   * with no value, and a failure goes to onFailure through IncidentsThrowableListener.
   */
  public void deleteIncident(IncidentModel model,
      Function0<Unit> onSuccess, Function1<? super Throwable
          , Unit> onFailure) {
    ((FirestoreIncidentRepository) incidentStore).firestore.collection("incidents").document(model.getUuid())
        .delete()
        .addOnSuccessListener(new IncidentsSuccessListener(onSuccess))
        .addOnFailureListener(new IncidentsThrowableListener(onFailure));
  }

  /**
   * The pet's incidents from "incidents", newest first.
   */
  public void getIncidentsList(String petId,
      Function1<? super List<IncidentModel>, Unit> onSuccess,
      Function1<? super Throwable, Unit> onFailure) {
    ((FirestoreIncidentRepository) incidentStore).firestore.collection("incidents")
        .whereEqualTo("petId", petId)
        .get()
        .addOnSuccessListener(new IncidentsFetchListener<>(onSuccess))
        .addOnFailureListener(new IncidentsErrorListener(onFailure));
  }
}
