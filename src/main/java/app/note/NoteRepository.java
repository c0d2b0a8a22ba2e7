package app.note;

import com.tordavik.cages.data.models.NoteModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Interface representing a data repository for notes.
 */
public interface NoteRepository {
    void deleteNote(NoteModel model, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);

    /** The pet's notes, newest first. */
    void getNotes(String animalUuid, Function1<? super List<NoteModel>, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure);
}
