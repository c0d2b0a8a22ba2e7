/*
 * Javax provider that returns a new AppComponent.SignUpSubcomponentFactory, bound to the held
 * component, each time get is called.
 */
package app.di2;

public class SignUpSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public SignUpSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SignUpSubcomponentFactory get() {
    AppComponent.SignUpSubcomponentFactory result = component.new SignUpSubcomponentFactory(null);
    return result;
  }
}
