/*
 * Failure callback for a media delete: clears loading, shows error 068 with the throwable, then
 * logs it.
 */
package app.pet.gallery

import app.ui.base.BaseFragment

class DeleteFailureHandler(val presenter : GalleryPresenter2) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        presenter.view?.removeLoading()
        (presenter.view as BaseFragment?)?.showError("Error code: 068", p1, p1.message)
        app.log.Log.error(p1)
    }
}
