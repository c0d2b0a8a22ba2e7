package app.animal2;

import kotlin.jvm.functions.Function1;

public final class FailureForwarder
    implements e.f.a.a.k.e_2 {
  public final Function1 callback;

  public FailureForwarder(Function1 callback) {
    this.callback = callback;
  }

  /**
   * Passes the exception on unchanged, without any logging.
   */
  @Override
  public final void a(Exception it) {
    this.callback.invoke(it);
  }
}
