package app.medication

/**
 * Runs after a medication was deleted: updates the list views once no medication is left.
 */
class ReloadAction(private val presenter: MedicationListPresenter, private val position: Int)
    : () -> Unit {
    override fun invoke() {
        (presenter.view as MedicationListFragment?)?.apply {
            hideProgress()

            // Views are refreshed only once the list is empty; removals that leave items rely on
            // the row removal already done.
            if (adapter.medications.isEmpty()) {
                updateViews()
            }
        }
    }
}
