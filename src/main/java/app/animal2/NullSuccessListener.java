/*
 * Success listener that discards the task's result and invokes the callback with null, so the
 * callback learns of success but never sees the value.
 */
package app.animal2;

import kotlin.jvm.functions.Function1;

public final class NullSuccessListener<TResult>
    implements com.google.android.gms.tasks.OnSuccessListener {

  public final Function1 callback;

  public NullSuccessListener(Function1 callback) {
    this.callback = callback;

  }

  @Override
  public void onSuccess(Object result) {
    this.callback.invoke(null);
  }

}
