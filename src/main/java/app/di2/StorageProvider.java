package app.di2;

import app.login.firebase.di.SignUpView;
import app.ui.ViewUtils;

/**
 * Provider for the sign-up presenter; the module handles the instance before the null check.
 */
public final class StorageProvider implements h0.c.b {
  public final ActivityModule module;

  public final j0.a.a<SignUpView.Presenter> delegate;

  public StorageProvider(ActivityModule module,
      j0.a.a<SignUpView.Presenter> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public SignUpView.Presenter get() {
    SignUpView.Presenter providesResult = delegate.get();
    module.createSignUpPresenter(providesResult);
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
