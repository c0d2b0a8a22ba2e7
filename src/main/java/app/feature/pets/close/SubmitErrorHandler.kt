/*
 * A shared failure callback that calls detachView on the presenter's view and shows the throwable
 * under error code 065.
 */
package app.feature.pets.close

import app.ui.base.BaseFragment

class SubmitErrorHandler(private val presenter: AnimalFormPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val baseView = presenter.view as? BaseFragment
        baseView?.detachView()
        baseView?.showError("Error code: 065", throwable, throwable.message)
    }
}
