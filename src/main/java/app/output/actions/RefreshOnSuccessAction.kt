/*
 * On success, calls detachView on the list screen and updates its empty state without reloading
 * rows.
 */
package app.output.actions

class RefreshOnSuccessAction(private val presenter: OutputPresenterImpl) : () -> Unit {
    override fun invoke() {
        (presenter.view as OutputListFragment?)?.let { screen ->
            screen.detachView()
            screen.updateEmptyState()
        }
    }
}
