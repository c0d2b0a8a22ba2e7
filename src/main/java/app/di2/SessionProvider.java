package app.di2;

import app.login.email.di.SignInContract;
import app.ui.ViewUtils;

/**
 * Provider for the email sign-in presenter, distinct from the phone sign-in one of the same name.
 */
public final class SessionProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<SignInContract.Presenter> delegate;

  public SessionProvider(ActivityModule module,
      j0.a.a<SignInContract.Presenter> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public SignInContract.Presenter get() {
    SignInContract.Presenter providesResult = delegate.get();
    // The instance from the delegate is returned, not anything from the module.
    module.createEmailSignInPresenter(providesResult);
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
