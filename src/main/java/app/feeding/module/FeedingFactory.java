/*
 * Produces the feeding presenter for the injection graph. Each get() asks its three providers for
 * a Context, a VitalsRepository and a FeedingRepository. It passes them in that order to
 * FeedingModule.createFeeding and checks that the result is not null before returning it.
 */
package app.feeding.module;

import dagger.internal.Preconditions;
import android.content.Context;

import app.feeding.FeedingRepository;
import app.feeding.view.FeedingContract;
import app.media.store.VitalsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedingFactory implements Factory<FeedingContract> {
  public final FeedingModule module;

  public final Provider<Context> contextProvider;

  public final Provider<VitalsRepository> repositoryProvider;

  // Supplies the FeedingRepository that the module receives as its settings argument.
  public final Provider<FeedingRepository> settingsProvider;

  public FeedingFactory(FeedingModule module, Provider<Context> contextProvider,
      Provider<VitalsRepository> repositoryProvider,
      Provider<FeedingRepository> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FeedingContract get() {
    FeedingContract feeding = module.createFeeding(contextProvider.get(), repositoryProvider.get(), settingsProvider.get());
    // A null from the module fails here with a NullPointerException instead of surfacing later in
    // a caller.
    Preconditions.checkNotNull(feeding, "Cannot return null from a non-@Nullable @Provides method");
    return feeding;
  }
}
