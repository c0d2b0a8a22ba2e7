package app.animal2;

import kotlin.jvm.functions.Function1;

/**
 *  Failure listener to handle and log errors that occur when adding a document to the database.
 */
public final class AddDocumentErrorReporter
    implements com.google.android.gms.tasks.OnFailureListener {
  public final Function1 callback;

  public AddDocumentErrorReporter(Function1 callback) {
    this.callback = callback;
  }

  /**
   * Logs fixed text and the message first; a null message is passed as is.
   */
  @Override
  public final void onFailure(Exception it) {
    app.log.Log.debug("Error adding document");
    app.log.Log.error(it.getMessage());
    callback.invoke(it);
  }
}
