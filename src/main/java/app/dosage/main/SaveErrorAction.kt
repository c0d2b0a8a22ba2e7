package app.dosage.main

/**
 * Reports a failed save to the view.
 */
class SaveErrorAction(private val presenter: DosagePresenterImpl) : (Throwable) -> Unit {
    /**
     * The error itself is not passed on; only a fixed message is logged.
     */
    override fun invoke(p1: Throwable) {
        (presenter.view as StatusNotesFragment?)?.run {
            onSaveError()
        }
    }
}
