/*
 * Failure callback for a video load: it hides the progress bar and calls hideLoading, ignoring the
 * error.
 */
package app.education

import kotlin.jvm.functions.Function1

class VideosErrorAction(val presenter: FileListPresenterImpl) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (presenter.getView() as EducationVideosFragment?)?.showProgress(false)
        presenter.getView()?.hideLoading()
    }
}
