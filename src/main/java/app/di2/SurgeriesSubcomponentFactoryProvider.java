/*
 * Javax provider that builds AppComponent.SurgeriesSubcomponentFactory as an inner object of the
 * held component, a new one on each get.
 */
package app.di2;

public class SurgeriesSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public SurgeriesSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SurgeriesSubcomponentFactory get() {
    AppComponent.SurgeriesSubcomponentFactory result = component.new SurgeriesSubcomponentFactory(null);
    return result;
  }
}
