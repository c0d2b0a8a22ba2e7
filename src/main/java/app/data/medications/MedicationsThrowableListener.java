/*
 * Forwards a Task's failure to a one-argument Kotlin callback, which receives the same exception
 * object the Task reported.
 */
package app.data.medications;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class MedicationsThrowableListener implements OnFailureListener {

    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
      Function1 handler = this.callback;
      handler.invoke(it);
   }

    public MedicationsThrowableListener(Function1 callback) {
      this.callback = callback;
   }
}
