/*
 * Shows a loading message and stores the model built from the view. On success CancelAction closes
 * the screen, and on failure a network error is shown.
 */
package app.output.alt

import com.tordavik.cages.alarm.R

class SubmitOutputAction(private val screen: OutputDetailFragment) : () -> Unit {
    override fun invoke() {
        screen.showMessageRes(R.string.str_loading)
        val presenter = screen.presenter as AltOutputPresenterImpl
        screen.buildOutputModel()
        // Throws if the presenter has no view attached.
        val output = presenter.view?.buildOutputModel()!!
        presenter.configStore.addOutput(
            output,
            CancelAction(presenter),
            OnCancelErrorHandler(presenter),
        )
    }
}
