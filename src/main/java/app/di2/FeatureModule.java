package app.di2;

/**
 * Marks a screen's module: the class whose create methods build that screen's presenter.
 */
public interface FeatureModule {
}
