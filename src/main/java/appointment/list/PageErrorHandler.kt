package appointment.list

import app.ui.base.BaseFragment

/**
 * Any delete failure shows the generic network error; the row removed beforehand is not restored.
 */
internal class PageErrorHandler(val presenter: AppointmentListItem)
    : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The loading message shown before the delete is cleared before the error is shown.
        presenter.view?.detachView()
        presenter.view?.let { view -> (view as BaseFragment).showNetworkError() }
    }
}
