package app.medication

/**
 * Does nothing; used as the delete dialog's cancel action.
 */
object NoOpAction : () -> Unit {
    /**
     * Closing the dialog through cancel leaves deletePosition as it was; the next swipe overwrites
     * it.
     */
    override fun invoke() {}
}
