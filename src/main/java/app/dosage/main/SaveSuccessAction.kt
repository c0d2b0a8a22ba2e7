/*
 * Handles a successful save by copying the stored note's uuid onto the fragment's collected note,
 * then closing the screen after an add or switching to view mode otherwise.
 */
package app.dosage.main

import com.tordavik.cages.data.models.NoteModel

/**
 * Called with the stored note after a successful save.
 */
class SaveSuccessAction(private val presenter: DosagePresenterImpl) : (NoteModel) -> Unit {
    override fun invoke(note: NoteModel) {
        (presenter.view as StatusNotesFragment?)?.run {
            detachView()
            hideKeyboard()
            this.note = collectNote()
            this.note.uuid = note.uuid
            if (caseType == 1) closeScreen()
            else {
                caseType = 2
                updateToolbar()
            }
        }
    }
}
