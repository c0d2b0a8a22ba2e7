/*
 * Bridges a Task failure to a Kotlin function by invoking the stored callback with the exception
 * the Task reported.
 */
package app.data.medications;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class MedicationsFailureForwarder implements OnFailureListener {

    public final Function1 callback;

    @Override
    public final void onFailure(Exception exception) {
      Function1 handler = this.callback;
      // The alias changes nothing; the callback gets the original exception.
      Exception it = exception;
      handler.invoke(it);
   }

    public MedicationsFailureForwarder(Function1 callback) {
      this.callback = callback;
   }
}
