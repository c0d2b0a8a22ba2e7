/*
 * Handles the status notes toolbar. Variant 0 switches to case type 3 and refreshes the toolbar.
 * Variant 1 validates the date, time and note, then writes a note through the presenter's history
 * store. The note comes from the presenter's view and has the current animal and user ids stamped
 * on it. It then goes to FirestoreNoteRepository.saveNote with SaveSuccessAction and
 * SaveErrorAction bound to the presenter.
 */
package unnamed

import android.view.MenuItem
import app.data.note.NoteRepositoryImpl as FirestoreNoteRepository
import app.dosage.main.DosagePresenterImpl
import app.dosage.main.SaveErrorAction
import app.dosage.main.SaveSuccessAction
import app.dosage.main.StatusNotesFragment
import app.log.Log as Logger
import app.media.store.PetMediaStore
import app.note.NoteRepositoryImpl
import app.resources.ResourceIds
import app.ui.ViewUtils.showMessage
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView

/**
 * kind: 0 = set case type 3 and refresh the toolbar, 1 = validate and add the note
 * owner: the StatusNotesFragment
 */
class NoteSaveMenuClickListener(
    val kind: Int,
    val owner: Any,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as StatusNotesFragment
                fragment.caseType = 3
                fragment.updateToolbar()
            }
            1 -> {
                val fragment = owner as StatusNotesFragment
                // validateFields decides failure. Each of the three fields is marked only when its
                // text is empty, and all three are checked, so every empty field is flagged in one
                // pass rather than stopping at the first.
                if (!fragment.validateFields()) {
                    if ((fragment.findCachedViewById(ResourceIds.date_item) as BaseItemTextView).text.isEmpty())
                        (fragment.findCachedViewById(ResourceIds.date_item) as BaseItemTextView).showError()
                    if ((fragment.findCachedViewById(ResourceIds.time_item) as BaseItemTextView).text.isEmpty())
                        (fragment.findCachedViewById(ResourceIds.time_item) as BaseItemTextView).showError()
                    if ((fragment.findCachedViewById(ResourceIds.note_item) as BaseItemTextView).text.isEmpty())
                        (fragment.findCachedViewById(ResourceIds.note_item) as BaseItemTextView).showError()
                    fragment.showMessage(R.string.str_fields_validate_error)
                    return false
                }
                // Case type 1 is kept; any other value becomes 2.
                if (fragment.caseType != 1)
                    fragment.caseType = 2
                fragment.showMessageRes(R.string.str_loading)
                val presenter = fragment.presenter as DosagePresenterImpl
                // The !! throws if the presenter has no view or collectNote returns null.
                val model = (presenter.view as StatusNotesFragment?)?.collectNote()!!
                Logger.debug("--- addNote model: $model")
                // The ids overwrite whatever collectNote put in the model; a missing animal or
                // user leaves an empty string.
                model.animalId = (presenter.dataStore as PetMediaStore).animal?.uuid ?: ""
                model.userId = presenter.dataStore.user?.userUuid ?: ""
                val useCase = presenter.historyStore
                ((useCase as NoteRepositoryImpl).noteStore as FirestoreNoteRepository)
                    .saveNote(model, SaveSuccessAction(presenter), SaveErrorAction(presenter))
                // The toolbar is refreshed once saveNote has been called, using the case type set
                // above.
                fragment.updateToolbar()
            }
            else -> throw NullPointerException()
        }
        return false
    }
}
