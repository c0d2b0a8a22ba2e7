package app.data.sync;

/**
 * Empty marker interface with no members; it only names a type.
 */
public interface AppMarker {
}
