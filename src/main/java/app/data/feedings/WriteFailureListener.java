/*
 * Adapts a Task failure to a Kotlin function: the exception given to onFailure is handed straight
 * to the stored callback.
 */
package app.data.feedings;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class WriteFailureListener implements OnFailureListener {

    public final Function1 callback;

    @Override
    public final void onFailure(Exception it) {
      Function1 handler = this.callback;
      handler.invoke(it);
   }

    public WriteFailureListener(Function1 callback) {
      this.callback = callback;
   }
}
