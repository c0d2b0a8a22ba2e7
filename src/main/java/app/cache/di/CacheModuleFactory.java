/*
 * Dagger factory for the about-screen builder. Each get asks both providers for a value, passes
 * them to CacheModule and returns the builder it makes.
 */
package app.cache.di;

import dagger.internal.Preconditions;
import android.content.Context;

import app.account.password.ui.AboutScreenBuilder;
import app.media.store.VitalsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheModuleFactory implements Factory<AboutScreenBuilder> {
  public final CacheModule module;

  public final Provider<Context> context;

  public final Provider<VitalsRepository> settings;

  public CacheModuleFactory(CacheModule module,
      Provider<Context> context,
      Provider<VitalsRepository> settings) {
    this.module = module;
    this.context = context;
    this.settings = settings;
  }

  @Override
  public AboutScreenBuilder get() {
    AboutScreenBuilder builder = module.provideAboutScreenBuilder(context.get(), settings.get());
    // If the module returns null, Dagger's checkNotNull throws NullPointerException with this
    // message, so callers never get a null builder.
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
