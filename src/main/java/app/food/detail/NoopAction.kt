package app.food.detail

/**
 * Action that does nothing.
 */
object NoopAction : () -> Unit {
    /**
     * Used as the dialog's negative action, where nothing extra is needed beyond dismissal.
     */
    override fun invoke() {
    }
}
