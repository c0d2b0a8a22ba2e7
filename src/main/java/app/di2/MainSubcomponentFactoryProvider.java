/*
 * Javax provider that creates a new AppComponent.MainSubcomponentFactory, tied to the held
 * component, on each get call.
 */
package app.di2;

public class MainSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public MainSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.MainSubcomponentFactory get() {
    AppComponent.MainSubcomponentFactory result = component.new MainSubcomponentFactory(null);
    return result;
  }
}
