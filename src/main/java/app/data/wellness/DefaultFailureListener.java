/*
 * Reports any failed task to a Kotlin callback typed on Throwable, invoking it once per failure
 * with a newly constructed Throwable.
 */
package app.data.wellness;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1<? super Throwable, Unit> onError;

    @Override
    public final void onFailure(Exception it) {
        this.onError.invoke(new Throwable());
    }

    public DefaultFailureListener(Function1<? super Throwable, Unit> onError) {
        this.onError = onError;
    }
}
