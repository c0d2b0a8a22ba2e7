/*
 * Loads the notes of the animal held by VitalsRepository through NoteRepository and hands them to
 * the attached StatusNotesFragment. Each callback reads view when it fires, so it does nothing if
 * the fragment has detached in the meantime.
 */
package app.dosage.list

import android.content.Context
import android.content.Intent

import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.NoteModel

import app.ui.base.BaseFragment
import app.note.NoteRepository
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter

class NotesPresenter(
    private val context: Context,
    val animalSource: VitalsRepository,
    val noteSource: NoteRepository) : AbstractPresenter<DosageListView>(), DosageListPresenter {

    override fun loadNotes() {
        val animal = animalSource.animal
        (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
        // With no animal, no request is made; showing an empty list still hides the loading
        // message and brings up the empty state.
        if (animal != null) {
            noteSource.getNotes(
                animal.uuid,
                { notes ->
                    (view as StatusNotesFragment?)?.showNotes(notes)
                },
                { error ->
                    val attachedView = view
                    // The error itself is never displayed; the same generic string is passed both
                    // as the message and as the third showError argument.
                    if (attachedView != null) {
                        val message = context.getString(R.string.str_error_something_went_wrong)
                        val fragment = attachedView as BaseFragment
                        fragment.showError(message, null, fragment.getString(R.string.str_error_something_went_wrong))
                    }
                }
            )
        } else {
            (view as StatusNotesFragment?)?.showNotes(ArrayList<NoteModel>())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun destroy() {
    }
}
