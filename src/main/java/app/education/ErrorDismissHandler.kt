/*
 * On an error, hides the progress indicator and detaches the view when that view is a
 * BasePresenter.
 */
package app.education

import app.mvp.base.BasePresenter

internal class ErrorDismissHandler(private val owner: FileListPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      owner.view?.showProgress(false)
      (owner.view as? BasePresenter)?.detachView()
    }
}
