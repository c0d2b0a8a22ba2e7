package app.output;

/**
 * Interface defining repository-level operations related to output data.
 */
public interface OutputRepository {
}
