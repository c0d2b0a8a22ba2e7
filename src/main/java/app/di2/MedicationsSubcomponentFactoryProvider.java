/*
 * Javax provider that returns a fresh AppComponent.MedicationsSubcomponentFactory, bound to the
 * held component instance, whenever get is called.
 */
package app.di2;

public class MedicationsSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public MedicationsSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.MedicationsSubcomponentFactory get() {
    AppComponent.MedicationsSubcomponentFactory result = component.new MedicationsSubcomponentFactory(null);
    return result;
  }
}
