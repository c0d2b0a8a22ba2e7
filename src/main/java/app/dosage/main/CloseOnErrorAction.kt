/*
 * Save-failure callback: calls onSaveError on the attached fragment, ignoring the throwable.
 */
package app.dosage.main

class CloseOnErrorAction(private val owner: DosagePresenterImpl): (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        (owner.view as StatusNotesFragment?)?.onSaveError()
    }
}
