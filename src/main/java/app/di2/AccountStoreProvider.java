package app.di2;

import android.content.Context;

import app.animal2.AnimalLookup;
import app.ui.ViewUtils;

/**
 * Resolves the context, builds the AnimalLookup through the module, and rejects a null result.
 */
public final class AccountStoreProvider implements h0.c.b {
  public final AccountModule module;

  public final j0.a.a<Context> context;

  public AccountStoreProvider(AccountModule module, j0.a.a<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public AnimalLookup get() {
    // The context provider is called again on every get().
    AnimalLookup providesResult = module.createAccountStore(context.get());
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
