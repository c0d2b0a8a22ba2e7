/*
 * Failure listener that logs a fixed info line, prints the exception's stack trace, then passes
 * that same exception to the callback.
 */
package app.animal2;

import kotlin.jvm.functions.Function1;

public final class AnimalQueryErrorHandler
    implements com.google.android.gms.tasks.OnFailureListener {
  public final Function1 callback;

  public AnimalQueryErrorHandler(Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Exception it) {
    timber.log.Timber.i("--- getAnimals error", new Object[0]);
    it.printStackTrace();
    this.callback.invoke(it);
  }
}
