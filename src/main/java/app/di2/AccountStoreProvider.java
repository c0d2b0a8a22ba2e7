/*
 * Dagger factory that yields an AnimalLookup by resolving its Context provider and delegating
 * construction to AccountModule.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.animal2.AnimalLookup;

public final class AccountStoreProvider implements dagger.internal.Factory {
  public final AccountModule module;

  public final javax.inject.Provider<Context> context;

  public AccountStoreProvider(AccountModule module, javax.inject.Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  /**
   * Each get resolves the Context again and builds a fresh store through the module; a null result
   * makes checkNotNull throw NullPointerException with the quoted message.
   */
  @Override
  public AnimalLookup get() {
    AnimalLookup providesResult = module.createAccountStore(context.get());
    Preconditions.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
