package app.domain.contacts;

/**
 * Contacts loading type; it declares no methods.
 */
public interface ContactsFetcher {

}
