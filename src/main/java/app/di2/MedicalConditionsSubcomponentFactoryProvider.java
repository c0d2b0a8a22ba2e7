/*
 * Javax provider that builds AppComponent.MedicalConditionsSubcomponentFactory as an inner object
 * of the held component, a new one on every get call.
 */
package app.di2;

public class MedicalConditionsSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public MedicalConditionsSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.MedicalConditionsSubcomponentFactory get() {
    AppComponent.MedicalConditionsSubcomponentFactory result = component.new MedicalConditionsSubcomponentFactory(null);
    return result;
  }
}
