package app.di2;

/**
 * Weight and temperature module of the application component; the weight screens build their
 * own repositories in WeightModule and SortModule.
 */
public final class WeightTempInteractorModule {
}
