/*
 * Passes the exception from a failed Task on to a one-argument Kotlin callback supplied at
 * construction, without wrapping it.
 */
package app.data.feedings;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class WriteErrorListener implements OnFailureListener {

    public final Function1 callback;

    @Override
    public final void onFailure(Exception exception) {
      Function1 handler = this.callback;
      // Only an alias; the exception reaches the callback unchanged.
      Exception it = exception;
      handler.invoke(it);
   }

    public WriteErrorListener(Function1 callback) {
      this.callback = callback;
   }
}
