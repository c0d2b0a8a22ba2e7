/*
 * Javax provider that yields a new AppComponent.OrganizationsSubcomponentFactory, bound to the
 * held component, on every get call.
 */
package app.di2;

public class OrganizationsSubcomponentFactoryProvider implements javax.inject.Provider {
  public final AppComponent component;

  public OrganizationsSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.OrganizationsSubcomponentFactory get() {
    AppComponent.OrganizationsSubcomponentFactory result = component.new OrganizationsSubcomponentFactory(null);
    return result;
  }
}
