package app.data.medication;

/**
 * Empty marker interface with no members; it only names a type.
 */
public interface OutputMarker {
}
