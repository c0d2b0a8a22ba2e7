/*
 * Logs a fixed info message and the stack trace of a failed query, then hands the exception
 * unchanged to the callback.
 */
package app.animal2;

import kotlin.jvm.functions.Function1;

public final class AnimalQueryErrorLogger
    implements com.google.android.gms.tasks.OnFailureListener {
  public final Function1 callback;

  public AnimalQueryErrorLogger(Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Exception exception) {
    timber.log.Timber.i("--- getAnimals error", new Object[0]);
    exception.printStackTrace();
    this.callback.invoke(exception);
  }
}
