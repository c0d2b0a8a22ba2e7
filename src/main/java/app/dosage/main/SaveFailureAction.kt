package app.dosage.main

/**
 * Switches the view to view mode and closes the screen.
 */
class SaveFailureAction(val presenter: DosagePresenterImpl) : () -> Unit {
    /**
     * Also used as the delete success callback: it leaves edit mode and closes the screen.
     */
    override fun invoke() {
        (presenter.view as StatusNotesFragment?)?.run {
            detachView()
            hideKeyboard()
            caseType = 2
            closeScreen()
        }
    }
}
