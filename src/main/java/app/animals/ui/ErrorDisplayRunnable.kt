/*
 * Runs on the UI thread after ErrorHandler posts it. It hides both appointment progress bars and
 * then shows the error; requireView expects the fragment's view to exist at that point.
 */
package app.animals.ui

import android.view.View
import android.widget.FrameLayout
import com.tordavik.cages.alarm.R

class ErrorDisplayRunnable(
    private val handler: ErrorHandler,
    private val error: Throwable
) : Runnable {

    override fun run() {
        handler.presenter.view?.also {
            with(it.requireView()) {
                findViewById<FrameLayout>(R.id.progress_bar_current_appt).visibility = View.GONE
                findViewById<FrameLayout>(R.id.future_progress_bar_current_appt).visibility =
                    View.GONE
            }
        }
        // Throwable.toString gives the exception class name followed by its message.
        handler.presenter.view?.showErrorMessage(error.toString())
    }
}
