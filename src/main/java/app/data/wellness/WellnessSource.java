/*
 * Saving a WellnessModel returns nothing; success arrives through onSaved and any failure through
 * onError.
 */
package app.data.wellness;

import com.tordavik.cages.data.models.WellnessModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface WellnessSource {
    void save(WellnessModel model, Function0<Unit> onSaved, Function1<? super Throwable, Unit> onError);
}
