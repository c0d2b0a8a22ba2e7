/*
 * Javax provider that builds a new AppComponent.AppointmentsSubcomponentFactory, an inner class
 * bound to the held component, on every get call.
 */
package app.di2;

public class AppointmentsSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public AppointmentsSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.AppointmentsSubcomponentFactory get() {
    AppComponent.AppointmentsSubcomponentFactory result = component.new AppointmentsSubcomponentFactory(null);
    return result;
  }
}
