/*
 * Invokes a stored no-argument Kotlin callback when a Task succeeds, dropping the Void result,
 * which holds nothing.
 */
package app.data.delete.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function0;

public final class DeleteVoidSuccessListener<TResult> implements OnSuccessListener<Void> {

    public final Function0 callback;

    @Override
    public void onSuccess(Void it) {
      this.callback.invoke();
   }

    public DeleteVoidSuccessListener(Function0 callback) {
      this.callback = callback;
   }
}
