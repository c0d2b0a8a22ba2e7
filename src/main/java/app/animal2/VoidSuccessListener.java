package app.animal2;

import kotlin.jvm.functions.Function0;

public final class VoidSuccessListener<TResult>
    implements e.f.a.a.k.f {
  public final Function0 callback;

  public VoidSuccessListener(Function0 callback) {
    this.callback = callback;
  }

  /**
   * The result is discarded; the callback receives no arguments.
   */
  @Override
  public void a(
      Object result) {
    this.callback.invoke();
  }
}
