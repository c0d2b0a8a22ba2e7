package app.list.view

/**
 * Action that does nothing, for callbacks that must be supplied but need no behaviour.
 */
object NoOpAction: () -> Unit {
    override fun invoke() {
        // NO OP
    }
}
