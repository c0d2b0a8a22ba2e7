package app.medication3;

/**
 * Interface defining repository-level operations for medications.
 */
public interface MedicationRepository {
}
