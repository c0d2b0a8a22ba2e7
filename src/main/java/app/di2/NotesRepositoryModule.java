package app.di2;

import app.data.note.NoteMarker;

/**
 * Supplies the Firestore source of status notes.
 */
public final class NotesRepositoryModule {

    public final NoteMarker createNoteSource() {
        // Fully qualified because app.note.NoteRepositoryImpl is a different class with the same
        // simple name.
        return new app.data.note.NoteRepositoryImpl();
    }
}
