/*
 * Declares one write operation for a medical condition, reporting through a no-argument success
 * callback or an error callback that receives a Throwable.
 */
package app.data.medicalcondition;

import com.tordavik.cages.data.models.MedicalConditionModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The medical conditions in Firestore.
 */
public interface MedicalConditionMarker {
    void addMedicalCondition(MedicalConditionModel model, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError);
}
