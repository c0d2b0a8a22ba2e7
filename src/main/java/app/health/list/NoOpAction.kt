package app.health.list

/**
 * Cancel action of the delete dialog; does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * Passed as the dialog's cancel action, so cancel only dismisses.
     */
    override fun invoke() { /* no-op */ }
}
