/*
 * Declares saving a note; success receives a NoteModel, failure a Throwable.
 */
package app.data.note;

import com.tordavik.cages.data.models.NoteModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The status notes in Firestore.
 */
public interface NoteMarker {
    void saveNote(NoteModel note, Function1<? super NoteModel, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);
}
