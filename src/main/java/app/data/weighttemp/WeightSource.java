package app.data.weighttemp;

/**
 * Empty marker interface; it declares no members for implementers to provide.
 */
public interface WeightSource {
}
