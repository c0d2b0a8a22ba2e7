/*
 * Hides progress on the attached ContactEditFragment, then either finishes with a result or
 * switches case type and refreshes the toolbar.
 */
package app.contact.edit

class PresenterStartAction(private val presenter: ReportPresenter) : (() -> Unit) {

    override fun invoke() {
        val fragment = presenter.view as ContactEditFragment?
        fragment?.run {
            hideProgress()
            // A caseType of 1 finishes; any other value becomes 2 before updateToolbar runs, so
            // the toolbar reflects it.
            if (caseType == 1)
                finishWithResult()
            else {
                caseType = 2
                updateToolbar()
            }
        }
    }

}
