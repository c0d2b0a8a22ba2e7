/*
 * Error callback for a WeightTempPresenter, with kind choosing the message. Both kinds first call
 * detachView on the view when it is a BasePresenter, then show an error with a fixed code if a
 * view remains. Kind 0 also logs the throwable and shows a generic string resource, while kind 1
 * shows the throwable's own message.
 */
package unnamed

import app.health.detail.WeightTempPresenter
import app.mvp.base.BasePresenter
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R

class PresenterErrorHandler(
    val kind: Int,
    val owner: Any
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        when (kind) {
            0 -> {
                val presenter = owner as WeightTempPresenter
                (presenter.getView() as BasePresenter?)?.detachView()
                app.log.Log.error(throwable)
                // getView is read again after the detach call; if it is null, the handler returns
                // without showing anything.
                val view = (presenter.getView() ?: return) as BaseFragment
                val errorMsg = view.getString(R.string.str_error_something_went_wrong)
                view.showError("Error code: 059", throwable, errorMsg)
            }
            1 -> {
                val presenter = owner as WeightTempPresenter
                (presenter.getView() as BasePresenter?)?.detachView()
                val view = (presenter.getView() ?: return) as BaseFragment
                view.showError("Error code: 062", throwable, throwable.message)
            }
            else -> throw NullPointerException()
        }
    }
}
