package app.di2;

/**
 * The application's root component, as ServiceLocator holds it.
 */
public interface Component {
}
