/*
 * Adapts a Task's Void success to a one-argument Kotlin callback; any such callback must tolerate
 * a null argument, since that is what it gets.
 */
package app.data.medications;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class MedicationsNullSuccessListener<TResult> implements OnSuccessListener<Void> {

    public final Function1 callback;

    // Signals success by passing null to the callback
    @Override
    public void onSuccess(Void it) {
      this.callback.invoke((Object)null);
   }

    public MedicationsNullSuccessListener(Function1 callback) {
      this.callback = callback;
   }
}
