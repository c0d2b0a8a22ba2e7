package app.media.store;

/**
 * Repository interface for vital-related data operations.
 */
public interface VitalsRepository {
}
