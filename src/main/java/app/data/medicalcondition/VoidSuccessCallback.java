/*
 * Adapts a Play services task success to a no-argument Kotlin callback; the result passes a Void
 * cast and carries nothing further.
 */
package app.data.medicalcondition;

import kotlin.jvm.functions.Function0;

public final class VoidSuccessCallback<TResult> implements com.google.android.gms.tasks.OnSuccessListener {

    public final Function0 callback;

    @Override
    public void onSuccess(Object result) {
        Void ignored = (Void) result;
        callback.invoke();
    }

    public VoidSuccessCallback(Function0 callback) {
        this.callback = callback;
    }
}
