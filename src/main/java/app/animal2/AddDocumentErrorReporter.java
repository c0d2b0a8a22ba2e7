package app.animal2;

import kotlin.jvm.functions.Function1;

/**
 *  Failure listener to handle and log errors that occur when adding a document to the database.
 */
public final class AddDocumentErrorReporter
    implements e.f.a.a.k.e_2 {
  public final Function1 callback;

  public AddDocumentErrorReporter(Function1 callback) {
    this.callback = callback;
  }

  /**
   * Logs fixed text and the message first; a null message is passed as is.
   */
  @Override
  public final void a(Exception it) {
    e.e.b.a.a.b("Error adding document");
    e.e.b.a.a.a(it.getMessage());
    callback.invoke(it);
  }
}
