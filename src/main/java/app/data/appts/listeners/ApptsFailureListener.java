/*
 * Adapts a Task failure to a Kotlin function: the exception the Task reports is handed, unchanged,
 * to the callback fixed at construction.
 */
package app.data.appts.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class ApptsFailureListener implements OnFailureListener {

    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
      Function1 handler = this.callback;
      handler.invoke(it);
   }

    public ApptsFailureListener(Function1 callback) {
      this.callback = callback;
   }
}
