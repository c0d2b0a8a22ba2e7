/*
 * Passes the Exception from a failed task, unchanged, to a Kotlin callback, so Kotlin code can
 * react to Play services failures without writing its own listener class.
 */
package app.data.weighttemp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WeightErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1<? super Exception, Unit> onError;

    @Override
    public final void onFailure(Exception it) {
        this.onError.invoke(it);
    }

    public WeightErrorListener(Function1<? super Exception, Unit> onError) {
        this.onError = onError;
    }
}
