/*
 * Detaches the view when it is a BasePresenter, then shows the error message with a generic
 * fallback text.
 */
package app.education

import app.mvp.base.BasePresenter
import com.tordavik.cages.alarm.R

internal class ErrorMessageHandler(private val owner: FileListPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      (owner.view as? BasePresenter)?.detachView()
      // An error without a message shows nothing.
      error.message?.let { message ->
        owner.view?.run { showError(message, null, getString(R.string.str_error_something_went_wrong)) }
      }
    }
}
