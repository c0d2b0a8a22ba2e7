/*
 * Ends a WeightTempPresenter's screen. Both variants detach the presenter's view; variant 0 also
 * marks the host activity RESULT_OK and finishes it.
 */
package unnamed

import android.app.Activity
import app.health.detail.WeightTempPresenter
import app.ui.base.BaseFragment

/**
 * kind: 0 = detach and finish with result OK, 1 = just detach
 * owner: the WeightTempPresenter
 */
class FinishActivityLambda(
    val kind: Int,
    val owner: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val presenter = owner as WeightTempPresenter
                presenter.view?.detachView()
                // If view is null or its fragment has no activity, no result is set and nothing
                // finishes.
                val activity: Activity? = (presenter.view as BaseFragment?)?.activity
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            1 -> {
                (owner as WeightTempPresenter).view?.detachView()
            }
            else -> throw NullPointerException()
        }
    }
}
