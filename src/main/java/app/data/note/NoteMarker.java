package app.data.note;

/**
 * Empty marker interface with no members; it only names a type.
 */
public interface NoteMarker {
}
