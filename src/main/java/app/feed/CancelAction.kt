/*
 * Cancels editing: detaches the presenter's detail view, then leaves the screen when caseType is
 * 1, otherwise switches it to read-only caseType 2.
 */
package app.feed

class CancelAction(val presenter: FeedPresenterImpl): () -> Unit {

    override fun invoke() {
        (presenter.getView() as WellnessDetailFragment?)?.let {
            it.detachView()
            if(it.caseType == 1) {
                it.hideKeyboard()
                it.activity?.onBackPressed()
            } else {
                it.caseType = 2
                it.hideKeyboard()
                it.updateMenuState()
            }
        }
    }
}
