/*
 * After a successful save, the detail screen either closes or changes its mode.
 */
package app.output.alt

class FinishOnSuccessAction(private val presenter: AltOutputPresenterImpl) : () -> Unit {
    override fun invoke() {
        (presenter.view as OutputDetailFragment?)?.let { screen ->
            screen.detachView()
            // With caseType 1 the screen finishes with RESULT_OK and the model; otherwise caseType
            // becomes 2 and the menu and content refresh.
            if (screen.caseType == 1) {
                screen.activity?.setResult(-1, screen.outputModel.toIntent())
                screen.activity?.finish()
            } else {
                screen.caseType = 2
                screen.updateMenuItems()
                screen.refreshForCaseType()
            }
        }
    }
}
