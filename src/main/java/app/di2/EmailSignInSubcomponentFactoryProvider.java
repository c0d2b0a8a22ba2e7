/*
 * Javax provider that yields a fresh AppComponent.EmailSignInSubcomponentFactory, bound to the
 * held component, every time get is called.
 */
package app.di2;

public class EmailSignInSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public EmailSignInSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.EmailSignInSubcomponentFactory get() {
    AppComponent.EmailSignInSubcomponentFactory result = component.new EmailSignInSubcomponentFactory(null);
    return result;
  }
}
