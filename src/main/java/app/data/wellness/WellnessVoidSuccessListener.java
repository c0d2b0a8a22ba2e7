package app.data.wellness;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lets a Kotlin no-argument callback act as a task success listener by calling it once and
 * ignoring the task result.
 */
public final class WellnessVoidSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final Function0<Unit> onSuccess;

    @Override
    public void onSuccess(Object it) {
        this.onSuccess.invoke();
    }

    public WellnessVoidSuccessListener(Function0<Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }
}
