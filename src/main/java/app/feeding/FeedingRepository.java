package app.feeding;

/**
 * Interface defining repository-level operations related to feedings.
 */
public interface FeedingRepository {
}
