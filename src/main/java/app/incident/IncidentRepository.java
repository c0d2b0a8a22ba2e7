package app.incident;

/**
 * Abstraction for incident data operations.
 */
public interface IncidentRepository {
}
