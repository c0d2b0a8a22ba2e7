package app.wellness;

/**
 * Interface representing the contract for managing wellness data.
 */
public interface WellnessRepository {
}
