package app.weight2;

/**
 * Interface representing the contract for accessing and managing weight and temperature data.
 */
public interface WeightTempRepository {
}
