/*
 * Javax provider that yields a new AppComponent.WeightSubcomponentFactory, bound to the held
 * component, whenever get is called.
 */
package app.di2;

public class WeightSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public WeightSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.WeightSubcomponentFactory get() {
    AppComponent.WeightSubcomponentFactory result = component.new WeightSubcomponentFactory(null);
    return result;
  }
}
