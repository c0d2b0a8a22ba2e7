/*
 * Output repository whose calls run on the db field of its store, cast to
 * app.data.medication.MedicationRepositoryImpl. addOutput issues a delete on the "outputs"
 * document named by the model's uuid. getOutputs queries "outputs" by "petId" and hands the
 * snapshot to MedicationLoadListener. Errors from both reach the caller through the
 * app.data.medication failure forwarders.
 */
package app.output;

import app.data.medication.MedicationRepositoryImpl;
import app.data.medication.OutputMarker;
import app.data.medication.OutputSuccessCallback;
import app.data.medication.OutputThrowableFailureForwarder;

import com.tordavik.cages.data.models.OutputModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Default implementation of {@link OutputRepository} backed by Firestore.
 */
public final class OutputRepositoryImpl implements OutputRepository {

  public final OutputMarker outputStore;

  public OutputRepositoryImpl(
      OutputMarker outputStore) {
    this.outputStore
        = outputStore;
  }

  /**
   * Only the model's uuid is read, as the document id; onSuccess runs with no value once Firestore
   * confirms the delete.
   */
  public void addOutput(OutputModel model,
      Function0<Unit> onSuccess, Function1<? super Throwable
          , Unit> onFailure) {
    ((MedicationRepositoryImpl) outputStore).db
        .collection("outputs")
        .document(model.getUuid())
        .delete()
        .addOnSuccessListener(new OutputSuccessCallback(onSuccess))
        .addOnFailureListener(new OutputThrowableFailureForwarder(onFailure));
  }

  /**
   * The pet's outputs from "outputs", newest first.
   */
  public void getOutputs(String animalUuid,
      Function1<? super java.util.List<OutputModel>, Unit> onSuccess,
      Function1<? super Throwable, Unit> onFailure) {
    ((MedicationRepositoryImpl) outputStore).db
        .collection("outputs")
        .whereEqualTo("petId", animalUuid)
        .get()
        .addOnSuccessListener(new app.data.medication.MedicationLoadListener(onSuccess))
        .addOnFailureListener(new app.data.medication.OutputFailureForwarder(onFailure));
  }
}
