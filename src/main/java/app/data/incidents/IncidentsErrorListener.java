/*
 * Forwards a Task's failure to a one-argument Kotlin callback, passing the exact exception object
 * the Task reported.
 */
package app.data.incidents;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class IncidentsErrorListener implements OnFailureListener {

    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
      Function1 handler = this.callback;
      handler.invoke(it);
   }

    public IncidentsErrorListener(Function1 callback) {
      this.callback = callback;
   }
}
