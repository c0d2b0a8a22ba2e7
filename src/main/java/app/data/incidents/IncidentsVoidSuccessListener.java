/*
 * Adapts a Task's success to a no-argument Kotlin callback, ignoring the Void result, which
 * carries no data.
 */
package app.data.incidents;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function0;

public final class IncidentsVoidSuccessListener<TResult> implements OnSuccessListener<Void> {

    public final Function0 callback;

    @Override
    public void onSuccess(Void it) {
      this.callback.invoke();
   }

    public IncidentsVoidSuccessListener(Function0 callback) {
      this.callback = callback;
   }
}
