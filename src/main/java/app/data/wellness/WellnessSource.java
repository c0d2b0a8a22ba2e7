package app.data.wellness;

/**
 * Empty marker interface; it declares no members for implementers to provide.
 */
public interface WellnessSource {
}
