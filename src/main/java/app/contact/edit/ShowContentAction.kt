/*
 * Hides progress on the presenter's ContactEditFragment view, if attached, and then finishes it
 * with a result.
 */
package app.contact.edit

class ShowContentAction(private val presenter: ReportPresenter) : (() -> Unit) {

    override fun invoke() {
        val fragment = presenter.view as ContactEditFragment?
        fragment?.run {
            hideProgress()
            finishWithResult()
        }
    }

}
