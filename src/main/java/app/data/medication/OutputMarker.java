/*
 * Declares one save operation for an OutputModel, with a no-argument success callback and a
 * failure callback receiving a Throwable.
 */
package app.data.medication;

import com.tordavik.cages.data.models.OutputModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The outputs (fecal score, urine) in Firestore.
 */
public interface OutputMarker {
    void saveMedication(OutputModel model, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);
}
