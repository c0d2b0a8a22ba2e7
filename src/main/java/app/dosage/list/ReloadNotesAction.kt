/*
 * Delete-success callback: hides loading and reloads notes through the attached fragment's
 * presenter, if any.
 */
package app.dosage.list

class ReloadNotesAction(private val presenter: NotesPresenter) : () -> Unit {

    override fun invoke() {
        (presenter.view as StatusNotesFragment?)?.apply {
            hideLoading()
            (this.presenter as NotesPresenter).loadNotes()
        }
    }
}
