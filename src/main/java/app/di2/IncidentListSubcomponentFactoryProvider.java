/*
 * Javax provider that returns a new AppComponent.IncidentListSubcomponentFactory, bound to the
 * held component instance, whenever get is called.
 */
package app.di2;

public class IncidentListSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public IncidentListSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.IncidentListSubcomponentFactory get() {
    AppComponent.IncidentListSubcomponentFactory result = component.new IncidentListSubcomponentFactory(null);
    return result;
  }
}
