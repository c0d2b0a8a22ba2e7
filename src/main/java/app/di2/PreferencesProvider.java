package app.di2;

import app.login.phone.di.SignInContract;
import app.ui.ViewUtils;

/**
 * Provider for the phone sign-in presenter; it registers the instance with the module, then checks
 * it for null.
 */
public final class PreferencesProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<SignInContract.Presenter> delegate;

  public PreferencesProvider(ActivityModule module,
      j0.a.a<SignInContract.Presenter> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public SignInContract.Presenter get() {
    SignInContract.Presenter providesResult = delegate.get();
    // Only the instance from the delegate is returned; the module's result is not used.
    module.createPresenter(providesResult);
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
