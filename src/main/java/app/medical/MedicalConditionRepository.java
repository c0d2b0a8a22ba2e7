package app.medical;

import com.tordavik.cages.data.models.MedicalConditionModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Interface defining repository-level operations related to medical conditions.
 */
public interface MedicalConditionRepository {
    /** Saves the condition: a new one (empty uuid) is added, a known one overwritten. */
    void addMedicalCondition(MedicalConditionModel record, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);

    void deleteMedicalCondition(MedicalConditionModel record, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);

    /** The pet's conditions, newest first. */
    void getMedicalConditions(String petId, Function1<? super List<MedicalConditionModel>, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);
}
