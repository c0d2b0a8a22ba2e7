package app.medical;

import app.data.medicalcondition.FirestoreMedicalConditionStore;
import app.data.medicalcondition.MedicalConditionMarker;
import app.data.medicalcondition.ThrowableFailureForwarder;
import app.data.medicalcondition.VoidSuccessCallback;

import app.medical.list.MedicalConditionDateComparator;

import com.google.firebase.firestore.DocumentSnapshot;
import com.tordavik.cages.data.models.MedicalConditionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

  /**
   * The pet's conditions from "medicalConditions", newest first; each keeps its document id as
   * uuid and its "petId" as animalId.
   */
  public void getMedicalConditions(String petId,
      Function1<? super List<MedicalConditionModel>, Unit> onSuccess,
      Function1<? super Throwable, Unit> onFailure) {
    ((FirestoreMedicalConditionStore) conditionStore).firestore
        .collection("medicalConditions")
        .whereEqualTo("petId", petId)
        .get()
        .addOnSuccessListener(snapshot -> {
          List<MedicalConditionModel> conditions = new ArrayList<>();
          for (DocumentSnapshot document : snapshot.getDocuments()) {
            MedicalConditionModel model = document.toObject(MedicalConditionModel.class);
            if (model == null) {
              continue;
            }
            model.setUuid(document.getId());
            model.setAnimalId(document.getString("petId"));
            conditions.add(model);
          }
          Collections.sort(conditions, new MedicalConditionDateComparator<>());
          onSuccess.invoke(conditions);
        })
        .addOnFailureListener(new ThrowableFailureForwarder(onFailure));
  }
}
