/*
 * Success listener that ignores the task's result and runs a no-argument callback once the task
 * has succeeded.
 */
package app.animal2;

import kotlin.jvm.functions.Function0;

public final class VoidSuccessListener<TResult>
    implements com.google.android.gms.tasks.OnSuccessListener {
  public final Function0 callback;

  public VoidSuccessListener(Function0 callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(
      Object result) {
    this.callback.invoke();
  }
}
