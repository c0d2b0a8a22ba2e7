/*
 * Adapts a Task failure to a one-argument Kotlin callback; the reported exception is dropped and
 * the callback receives a newly made Throwable without message or cause.
 */
package app.data.medications;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class MedicationsErrorListener implements OnFailureListener {

    public final Function1 callback;

    // Reports a generic Throwable rather than the original exception
    @Override
    public final void onFailure(Exception it) {
      Function1 handler = this.callback;
      handler.invoke(new Throwable());
   }

    public MedicationsErrorListener(Function1 callback) {
      this.callback = callback;
   }
}
