/*
 * Adapts a failed Task to a Kotlin function by invoking the stored callback with the exception the
 * Task reported.
 */
package app.data.delete.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class DeleteFailureListener implements OnFailureListener {

    public final Function1 callback;

    @Override
    public final void onFailure(Exception exception) {
      Function1 handler = this.callback;
      // A plain alias of the parameter; the callback sees the original exception.
      Exception it = exception;
      handler.invoke(it);
   }

    public DeleteFailureListener(Function1 callback) {
      this.callback = callback;
   }
}
