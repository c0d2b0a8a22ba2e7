package app.di2;

/**
 * Organization module of the application component; the organization bindings all come from
 * OrganizationRepositoryModule.
 */
public final class OrganizationInteractorModule {
}
