package app.di2;

import app.data.note.NoteMarker;
import app.note.NoteRepository;
import app.note.NoteRepositoryImpl;

/**
 * Supplies the note repository over the notes source.
 */
public final class NotesInteractorModule {

    /**
     * Puts the domain repository over the data-layer NoteMarker source.
     */
    public final NoteRepository createNoteRepository(NoteMarker source) {
        return new NoteRepositoryImpl(source);
    }
}
