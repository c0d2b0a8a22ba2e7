package app.remote.firestore;

/**
 * Empty marker interface; it declares no members for implementers to provide.
 */
public interface OrganizationSource {
}
