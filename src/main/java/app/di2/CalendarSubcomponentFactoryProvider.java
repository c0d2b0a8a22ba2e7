/*
 * Javax provider that creates a new AppComponent.CalendarSubcomponentFactory, tied to the held
 * component instance, on each get call.
 */
package app.di2;

public class CalendarSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public CalendarSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.CalendarSubcomponentFactory get() {
    AppComponent.CalendarSubcomponentFactory result = component.new CalendarSubcomponentFactory(null);
    return result;
  }
}
