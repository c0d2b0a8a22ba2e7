/*
 * Failure listener that passes the task's exception straight to the callback, with no logging of
 * its own.
 */
package app.animal2;

import kotlin.jvm.functions.Function1;

public final class ExceptionForwarder
    implements com.google.android.gms.tasks.OnFailureListener {
  public final Function1 callback;

  public ExceptionForwarder(Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Exception it) {
    this.callback.invoke(it);
  }
}
