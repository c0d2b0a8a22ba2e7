package app.di2;

/**
 * Each get() returns a new weight subcomponent factory tied to the component.
 */
public class WeightSubcomponentFactoryProvider implements j0.a.a {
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
