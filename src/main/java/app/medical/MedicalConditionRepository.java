package app.medical;

/**
 * Interface defining repository-level operations related to medical conditions.
 */
public interface MedicalConditionRepository {
}
