package app.di2;

import android.content.Context;

import app.media.store.VitalsRepository;
import app.data.sync.AppMarker;
import app.ui.ViewUtils;

/**
 * Resolves the context and vitals repository, then builds the AppMarker through the local module.
 */
public final class RemoteSourceProvider implements h0.c.b {
  public final LocalModule module;

  public final j0.a.a<Context> context;

  public final j0.a.a<VitalsRepository> preferences;

  public RemoteSourceProvider(LocalModule module, j0.a.a<Context> context,
      j0.a.a<VitalsRepository> preferences) {
    this.module = module;
    this.context = context;
    this.preferences = preferences;
  }

  @Override
  public AppMarker get() {
    // Context is resolved before preferences, matching the module's parameter order.
    AppMarker providesResult = module.createLocalStore(context.get(), preferences.get());
    ViewUtils.checkNotNull(providesResult, "Cannot return null from a non-@Nullable @Provides method");
    return providesResult;
  }
}
