/*
 * Delivers a failed task's Exception directly to a Kotlin callback typed on Exception, adding
 * nothing and wrapping nothing before the callback runs.
 */
package app.data.wellness;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WellnessLoadFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1<Exception, Unit> onError;

    @Override
    public final void onFailure(Exception it) {
        this.onError.invoke(it);
    }

    public WellnessLoadFailureListener(Function1<Exception, Unit> onError) {
        this.onError = onError;
    }
}
