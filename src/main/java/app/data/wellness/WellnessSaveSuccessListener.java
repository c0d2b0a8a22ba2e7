/*
 * Wraps a no-argument Kotlin callback as a task success listener; the task's result object is
 * ignored and only completion is signalled.
 */
package app.data.wellness;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WellnessSaveSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function0<Unit> onSuccess;

    @Override
    public void onSuccess(Object it) {
        this.onSuccess.invoke();
    }

    public WellnessSaveSuccessListener(Function0<Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }
}
