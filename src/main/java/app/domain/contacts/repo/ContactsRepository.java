package app.domain.contacts.repo;

/**
 * Contacts repository type that declares no methods.
 */
public interface ContactsRepository {
}
