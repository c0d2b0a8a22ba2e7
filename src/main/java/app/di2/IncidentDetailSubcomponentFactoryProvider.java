/*
 * Javax provider that instantiates AppComponent.IncidentDetailSubcomponentFactory as an inner
 * object of the held component, creating a new one per get call.
 */
package app.di2;

public class IncidentDetailSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public IncidentDetailSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.IncidentDetailSubcomponentFactory get() {
    AppComponent.IncidentDetailSubcomponentFactory result = component.new IncidentDetailSubcomponentFactory(null);
    return result;
  }
}
