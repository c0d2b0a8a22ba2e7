/*
 * Saving a WeightTempItem returns nothing; the outcome arrives through onSaved, or through onError
 * with a Throwable.
 */
package app.data.weighttemp;

import com.tordavik.cages.data.models.WeightTempItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface WeightSource {
    void save(WeightTempItem item, Function0<Unit> onSaved, Function1<? super Throwable, Unit> onError);
}
