/*
 * Adapts a Kotlin no-argument callback to a Play services task success listener and discards
 * whatever result the task produced.
 */
package app.data.weighttemp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoidSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function0<Unit> onSuccess;

    @Override
    public void onSuccess(Object it) {
        this.onSuccess.invoke();
    }

    public VoidSuccessListener(Function0<Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }
}
