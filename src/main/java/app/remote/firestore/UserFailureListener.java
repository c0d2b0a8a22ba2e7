/*
 * Logs a failure with a fixed message and its Exception through app.log.Log.error, then forwards
 * the same Exception to a Kotlin callback.
 */
package app.remote.firestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Function1<Exception, Unit> onError;

    @Override
    public final void onFailure(Exception it) {
        app.log.Log.error("On Fail get User ... ", it);
        this.onError.invoke(it);
    }

    public UserFailureListener(Function1<Exception, Unit> onError) {
        this.onError = onError;
    }
}
