/*
 * Note repository that runs its Firestore calls on the db field of its store, cast to
 * app.data.note.NoteRepositoryImpl. A delete removes the "notes" document named by the note's
 * uuid. A list query selects "notes" where "petId" equals the animal's uuid and hands the snapshot
 * to NoteLoadListener. The caller's callbacks reach it through the app.data.note listener
 * wrappers.
 */
package app.note;

import app.data.note.NoteFailureForwarder;
import app.data.note.NoteLoadListener;
import app.data.note.NoteMarker;
import app.data.note.NoteSuccessCallback;
import app.data.note.NoteThrowableFailureForwarder;

import com.tordavik.cages.data.models.NoteModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoteRepositoryImpl
    implements NoteRepository {

  public final NoteMarker noteStore;

  public NoteRepositoryImpl(
      NoteMarker noteRemoteSource) {
    this.noteStore
        = noteRemoteSource;
  }

  /**
   * The store class shares this class's simple name, so the cast must be fully qualified; success
   * runs onSuccess with no value, and a failure goes to onFailure.
   */
  public void deleteNote(NoteModel model,
      Function0<Unit> onSuccess, Function1<? super Throwable
          , Unit> onFailure) {
    ((app.data.note.NoteRepositoryImpl) noteStore).db.collection("notes").document(model.getUuid())
        .delete()
        .addOnSuccessListener(new NoteSuccessCallback(onSuccess))
        .addOnFailureListener(new NoteThrowableFailureForwarder(onFailure));
  }

  /**
   * The pet's notes from "notes", newest first.
   */
  public void getNotes(String animalUuid,
      Function1<? super List<NoteModel>, Unit> onSuccess,
      Function1<? super Throwable, Unit> onFailure) {
    ((app.data.note.NoteRepositoryImpl) noteStore).db.collection("notes")
        .whereEqualTo("petId", animalUuid)
        .get()
        .addOnSuccessListener(new NoteLoadListener(onSuccess))
        .addOnFailureListener(new NoteFailureForwarder(onFailure));
  }
}
