/*
 * Confirm action for the delete dialog: shows a loading message, takes the note at the fragment's
 * selectedPosition, stamps it with the current animal's userId and uuid (empty string when null),
 * then deletes it, reloading the list on success and showing the error on failure.
 */
package app.dosage.list

import com.tordavik.cages.alarm.R

class DeleteNoteAction(private val fragment: StatusNotesFragment, private val position: Int) : () -> Unit {

    override fun invoke() {
        fragment.showMessageRes(R.string.str_loading)
        val listPresenter = fragment.presenter
        val note = fragment.notesAdapter.notes[fragment.selectedPosition]
        val notesPresenter = listPresenter as NotesPresenter
        val animal = notesPresenter.animalSource.animal
        if (animal != null) {
            note.userId = animal.userId ?: ""
            note.animalId = animal.uuid ?: ""
        }

        notesPresenter.noteSource.deleteNote(note, ReloadNotesAction(notesPresenter), ShowErrorAction(notesPresenter))
    }
}
