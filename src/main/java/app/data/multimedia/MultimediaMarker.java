package app.data.multimedia;

/**
 * Empty marker interface with no members; it only names a type.
 */
public interface MultimediaMarker {
}
