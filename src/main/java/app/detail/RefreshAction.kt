/*
 * After a successful delete, reloads the presenter's medication list from the store.
 */
package app.detail

internal class RefreshAction(private val presenter: MedicationsPresenter) : () -> Unit {
    override fun invoke() {
        presenter.loadMedications()
    }
}
