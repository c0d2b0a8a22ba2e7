/*
 * Dagger factory for SignUpView.Presenter that fetches the presenter from its delegate provider
 * and passes it to ActivityModule.createSignUpPresenter before returning it.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.login.firebase.di.SignUpView;

public final class StorageProvider implements dagger.internal.Factory {
  public final ActivityModule module;

  public final javax.inject.Provider<SignUpView.Presenter> delegate;

  public StorageProvider(ActivityModule module,
      javax.inject.Provider<SignUpView.Presenter> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  /**
   * The returned value is the delegate's own instance; a null one makes checkNotNull throw
   * NullPointerException.
   */
  @Override
  public SignUpView.Presenter get() {
    SignUpView.Presenter providesResult = delegate.get();
    module.createSignUpPresenter(providesResult);
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
