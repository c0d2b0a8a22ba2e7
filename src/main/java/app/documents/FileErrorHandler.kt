/*
 * When a file download fails, calls detachView on the view, then shows the error message with a
 * generic fallback text. The message appears only if the error has one and the view is a
 * BaseFragment.
 */
package app.documents

import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

class FileErrorHandler(
    private val presenter: SchedulePresenterImpl
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        presenter.view?.detachView()
        e.message?.let {
            (presenter.view as? BaseFragment)?.let { fragment ->
                fragment.showError(it, null,
                    fragment.getString(R.string.str_error_something_went_wrong))
            }
        }
    }
}
