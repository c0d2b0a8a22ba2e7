package app.note;

/**
 * Interface representing a data repository for notes.
 */
public interface NoteRepository {
}
