/*
 * Closes the detail screen with result code 0 (RESULT_CANCELED) and the output model as an intent.
 */
package app.output.alt

class CancelAction(private val presenter: AltOutputPresenterImpl) : () -> Unit {
    override fun invoke() {
        (presenter.view as OutputDetailFragment?)?.let { screen ->
            screen.detachView()
            screen.activity?.setResult(0, screen.outputModel.toIntent())
            screen.activity?.finish()
        }
    }
}
