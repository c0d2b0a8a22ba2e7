/*
 * Runs a no-argument Kotlin callback when a Task succeeds; the Void result holds nothing and is
 * dropped.
 */
package app.data.incidents;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function0;

public final class IncidentsSuccessListener<TResult> implements OnSuccessListener<Void> {

    public final Function0 callback;

    @Override
    public void onSuccess(Void it) {
      this.callback.invoke();
   }

    public IncidentsSuccessListener(Function0 callback) {
      this.callback = callback;
   }
}
