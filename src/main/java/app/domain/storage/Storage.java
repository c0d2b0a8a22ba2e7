package app.domain.storage;

/**
 * Storage type that declares no methods.
 */
public interface Storage {
}
