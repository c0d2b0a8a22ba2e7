/*
 * Error callback that ignores the throwable and makes the presenter's ContactEditFragment view, if
 * any, show its error.
 */
package app.contact.edit

class ErrorAction(private val presenter: ReportPresenter) : ((Throwable) -> Unit) {

    override fun invoke(e: Throwable) {
        val fragment = presenter.view as ContactEditFragment?
        fragment?.run {
            showError()
        }
    }

}
