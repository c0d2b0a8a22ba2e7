package app.health;

/**
 * Interface defining repository-level operations related to health records.
 */
public interface HealthRecordRepository {
}
