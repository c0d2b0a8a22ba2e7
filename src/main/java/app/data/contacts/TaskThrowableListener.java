/*
 * Bridges a Task failure to a Kotlin callback, but the callback gets a fresh Throwable without
 * message or cause, so it cannot tell one failure from another.
 */
package app.data.contacts;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class TaskThrowableListener implements OnFailureListener {

    public final Function1 callback;

    // Reports a generic Throwable rather than the original exception
    @Override
    public final void onFailure(Exception exception) {
      Function1 handler = this.callback;
      handler.invoke(new Throwable());
   }

    public TaskThrowableListener(Function1 callback) {
      this.callback = callback;
   }
}
