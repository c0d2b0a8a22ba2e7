package app.animals.di;

import android.content.Context;

import app.animals.ui.AnimalListPresenter;
import app.appointments3.SyncClient;
import app.domain.animals.AnimalRepository;
import app.media.store.VitalsRepository;
import app.ui.ViewUtils;

/**
 * Factory that resolves the four providers on each get() and hands them to AnimalListModule.
 */
public final class AnimalListModuleFactory implements h0.c.b {
  public final AnimalListModule module;

  public final j0.a.a<Context> contextProvider;

  public final j0.a.a<AnimalRepository> animalsProvider;

  public final j0.a.a<SyncClient> repoProvider;

  public final j0.a.a<VitalsRepository> prefsProvider;

  /**
   * Providers are stored unresolved; nothing is fetched until get().
   */
  public AnimalListModuleFactory(AnimalListModule module, j0.a.a<Context> contextProvider,
      j0.a.a<AnimalRepository> animalsProvider, j0.a.a<SyncClient> repoProvider,
      j0.a.a<VitalsRepository> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.animalsProvider = animalsProvider;
    this.repoProvider = repoProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Object get() {
    // Argument order must match provideAnimalListPresenter: context, animal repository, sync
    // client, vitals repository.
    AnimalListPresenter presenter = module.provideAnimalListPresenter(contextProvider.get(), animalsProvider.get(), repoProvider.get(), prefsProvider.get());
    // Fails fast on a null presenter instead of returning null to the consumer.
    ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
