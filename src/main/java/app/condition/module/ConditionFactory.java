/*
 * Builds the condition presenter for the injection graph. Each get() pulls a fresh Context and
 * VitalsRepository from its providers and passes them to ConditionModule.createCondition, then
 * rejects a null result.
 */
package app.condition.module;

import dagger.internal.Preconditions;
import android.content.Context;

import app.condition.view.ConditionContract;
import app.media.store.VitalsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConditionFactory implements Factory<ConditionContract> {
  public final ConditionModule module;

  public final Provider<Context> contextProvider;

  public final Provider<VitalsRepository> repositoryProvider;

  public ConditionFactory(ConditionModule module, Provider<Context> contextProvider,
      Provider<VitalsRepository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConditionContract get() {
    ConditionContract condition = module.createCondition(contextProvider.get(), repositoryProvider.get());
    // If the module returns null, this throws a NullPointerException here, so callers of get()
    // never receive a null presenter.
    Preconditions.checkNotNull(condition, "Cannot return null from a non-@Nullable @Provides method");
    return condition;
  }
}
