/*
 * When loading documents fails, hides the fragment's progress bar and calls detachView on the
 * presenter's view.
 */
package app.documents

class DocumentsErrorHandler(
    private val presenter: SchedulePresenterImpl
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        (presenter.view as? DocumentViewFragment)?.showProgress(false)
        presenter.view?.detachView()
    }
}
