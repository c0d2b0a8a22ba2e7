/*
 * Javax provider that creates AppComponent.WellnessSubcomponentFactory as an inner object of the
 * held component, a fresh one per get call.
 */
package app.di2;

public class WellnessSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public WellnessSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.WellnessSubcomponentFactory get() {
    AppComponent.WellnessSubcomponentFactory result = component.new WellnessSubcomponentFactory(null);
    return result;
  }
}
