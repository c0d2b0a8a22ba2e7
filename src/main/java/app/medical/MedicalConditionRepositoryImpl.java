package app.medical;

import app.data.medicalcondition.FirestoreMedicalConditionStore;
import app.data.medicalcondition.MedicalConditionMarker;
import app.data.medicalcondition.ThrowableFailureForwarder;
import app.data.medicalcondition.VoidSuccessCallback;

import com.tordavik.cages.data.models.MedicalConditionModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Concrete implementation of the {@link MedicalConditionRepository} interface.
 *
 * This repository is responsible for managing medical condition data operations,
 * serving as an intermediary between the data layer (via {@link MedicalConditionMarker})
 * and the application layer.
 */
public final class MedicalConditionRepositoryImpl
    implements MedicalConditionRepository {

  public final MedicalConditionMarker conditionStore;

  /**
   * conditionStore must actually be a FirestoreMedicalConditionStore, since addMedicalCondition
   * casts it.
   */
  public MedicalConditionRepositoryImpl(
      MedicalConditionMarker conditionStore) {
    this.conditionStore = conditionStore;
  }

  /**
   * Runs the Firestore operation on the record's document in the
   * "medicalConditions" collection.
   *
   * @param record the {@link MedicalConditionModel} whose document is used
   * @param onSuccess callback to execute when the operation succeeds
   * @param onFailure callback to execute when the operation fails
   */
  public void deleteMedicalCondition(
      com.tordavik.cages.data.models.MedicalConditionModel
          record,
      Function0<Unit> onSuccess,
      Function1<? super Throwable, Unit> onFailure) {
    ((FirestoreMedicalConditionStore) conditionStore).firestore
        .collection("medicalConditions")
        .document(record.getUuid())
        .delete()
        .addOnSuccessListener(new VoidSuccessCallback(onSuccess))
        .addOnFailureListener(new ThrowableFailureForwarder(onFailure));
  }

  /**
   * Saves the record through the store: a new one (empty uuid) is added, a known one overwritten.
   */
  public void addMedicalCondition(MedicalConditionModel record,
      Function0<Unit> onSuccess,
      Function1<? super Throwable, Unit> onFailure) {
    conditionStore.addMedicalCondition(record, onSuccess, onFailure);
  }
}
