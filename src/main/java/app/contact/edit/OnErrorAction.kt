/*
 * Ignores the throwable; casts the presenter's view, if any, to ContactEditFragment and shows its
 * error.
 */
package app.contact.edit

class OnErrorAction(private val presenter: ReportPresenter) : ((Throwable) -> Unit) {

    override fun invoke(e: Throwable) {
        val fragment = presenter.view as ContactEditFragment?
        fragment?.run {
            showError()
        }
    }

}
