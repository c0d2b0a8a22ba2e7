package app.animal2;

import kotlin.jvm.functions.Function1;

/**
 *  Failure listener to handle and log errors that occur when adding a document to the database.
 */
public final class AddDocumentErrorLogger
    implements com.google.android.gms.tasks.OnFailureListener {
  public final Function1 callback;

  public AddDocumentErrorLogger(Function1 callback) {
    this.callback = callback;
  }

  /**
   * Logs a fixed message, then the exception text, before handing the same exception to the
   * callback.
   */
  @Override
  public final void onFailure(Exception exception) {
    app.log.Log.debug("Error adding document");
    app.log.Log.error(exception.getMessage());
    callback.invoke(exception);
  }
}
