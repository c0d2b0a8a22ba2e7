/*
 * Adapts a Task failure to a one-argument Kotlin callback fixed at construction, which receives
 * the reported exception.
 */
package app.data.incidents;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class IncidentsFailureListener implements OnFailureListener {

    public final Function1 callback;

    @Override
    public final void onFailure(Exception exception) {
      Function1 handler = this.callback;
      // The alias adds nothing; the callback gets the original exception object.
      Exception it = exception;
      handler.invoke(it);
   }

    public IncidentsFailureListener(Function1 callback) {
      this.callback = callback;
   }
}
