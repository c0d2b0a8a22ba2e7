/*
 * Runs a stored no-argument Kotlin callback when a Task succeeds; the Void result carries nothing
 * and is dropped.
 */
package app.data.medications;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function0;

public final class MedicationsVoidListener<TResult> implements OnSuccessListener<Void> {

    public final Function0 callback;

    @Override
    public void onSuccess(Void it) {
      this.callback.invoke();
   }

    public MedicationsVoidListener(Function0 callback) {
      this.callback = callback;
   }
}
