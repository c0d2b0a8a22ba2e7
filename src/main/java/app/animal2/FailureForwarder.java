/*
 * Forwards a failed task's exception to the callback as is; nothing is logged or wrapped.
 */
package app.animal2;

import kotlin.jvm.functions.Function1;

public final class FailureForwarder
    implements com.google.android.gms.tasks.OnFailureListener {
  public final Function1 callback;

  public FailureForwarder(Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Exception it) {
    this.callback.invoke(it);
  }
}
