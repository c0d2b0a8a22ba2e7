/*
 * Bridges a Task's success to a no-argument Kotlin callback, discarding the Void result since it
 * carries no data.
 */
package app.data.feedings;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function0;

public final class WriteSuccessListener<TResult> implements OnSuccessListener<Void> {

    public final Function0 callback;

    @Override
    public void onSuccess(Void it) {
      this.callback.invoke();
   }

    public WriteSuccessListener(Function0 callback) {
      this.callback = callback;
   }
}
