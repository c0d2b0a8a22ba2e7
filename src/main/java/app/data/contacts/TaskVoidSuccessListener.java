/*
 * Runs a no-argument Kotlin callback when a Task succeeds; the Void result carries no data and is
 * not passed on.
 */
package app.data.contacts;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function0;

public final class TaskVoidSuccessListener<TResult> implements OnSuccessListener<Void> {

    public final Function0 callback;

    @Override
    public void onSuccess(Void it) {
      this.callback.invoke();
   }

    public TaskVoidSuccessListener(Function0 callback) {
      this.callback = callback;
   }
}
