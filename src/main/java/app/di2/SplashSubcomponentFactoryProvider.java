/*
 * Javax provider that creates a fresh AppComponent.SplashSubcomponentFactory, tied to the held
 * component instance, on every get call.
 */
package app.di2;

public class SplashSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public SplashSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SplashSubcomponentFactory get() {
    AppComponent.SplashSubcomponentFactory result = component.new SplashSubcomponentFactory(null);
    return result;
  }
}
