package app.data.wellness;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Success listener that ignores the result and just signals completion.
 */
public final class WellnessVoidSuccessListener<TResult> implements e.f.a.a.k.f {
    public final Function0<Unit> onSuccess;

    @Override
    public void a(Object it) {
        this.onSuccess.invoke();
    }

    public WellnessVoidSuccessListener(Function0<Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }
}
