/*
 * Dagger factory for the feed presenter. Each get asks all five providers for a value, passes them
 * to FeedModule and returns the presenter it makes. Nothing is kept between calls, so each get
 * yields a new FeedPresenterImpl.
 */
package app.feed.di2;

import dagger.internal.Preconditions;
import android.content.Context;

import app.animal2.AnimalLookup;
import app.cages.shelter.changer.FeedPresenter;
import app.data.multimedia.MultimediaMarker;
import app.media.store.VitalsRepository;
import app.remote.firestore.OrganizationSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedModuleFactory implements Factory<FeedPresenter> {
  public final FeedModule module;

  public final Provider<Context> context;

  public final Provider<OrganizationSource> repository;

  public final Provider<AnimalLookup> storage;

  public final Provider<MultimediaMarker> multimediaMarker;

  public final Provider<VitalsRepository> settingsStore;

  public FeedModuleFactory(FeedModule module,
      Provider<Context> context,
      Provider<OrganizationSource> repository,
      Provider<AnimalLookup> storage,
      Provider<MultimediaMarker> multimediaMarker,
      Provider<VitalsRepository> settingsStore) {
    this.module = module;
    this.context = context;
    this.repository = repository;
    this.storage = storage;
    this.multimediaMarker = multimediaMarker;
    this.settingsStore = settingsStore;
  }

  @Override
  public FeedPresenter get() {
    // The providers are read in parameter order on every call, so whether the dependencies are
    // shared is up to the providers.
    FeedPresenter presenter = module.provideFeedPresenter(context.get(), repository.get(), storage.get(), multimediaMarker.get(), settingsStore.get());
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
