/*
 * Turns any failure into hidden progress plus a network error, when the presenter has a view.
 */
package app.feature.profile.menu

class GenericErrorCallback(private val presenter: ProfilePresenter) : ((Throwable) -> Unit) {

    override fun invoke(e: Throwable) {
        presenter.view?.hideProgress()
        presenter.view?.showNetworkError()
    }
}
