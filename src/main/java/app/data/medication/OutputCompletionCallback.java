/*
 * Turns a task success into a call of a no-argument Kotlin callback; the result is cast to Void
 * and then ignored.
 */
package app.data.medication;

import kotlin.jvm.functions.Function0;

public final class OutputCompletionCallback<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function0 callback;

    @Override
    public void onSuccess(Object result) {
        Void ignored = (Void) result;
        callback.invoke();
    }

    public OutputCompletionCallback(Function0 callback) {
        this.callback = callback;
    }
}
