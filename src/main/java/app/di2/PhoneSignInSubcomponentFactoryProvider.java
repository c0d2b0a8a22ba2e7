/*
 * Javax provider that creates AppComponent.PhoneSignInSubcomponentFactory as an inner object of
 * the held component, a fresh one per get call.
 */
package app.di2;

public class PhoneSignInSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public PhoneSignInSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.PhoneSignInSubcomponentFactory get() {
    AppComponent.PhoneSignInSubcomponentFactory result = component.new PhoneSignInSubcomponentFactory(null);
    return result;
  }
}
