package appointment.list

/**
 * Cancel handler that does nothing, so dismissing the dialog leaves the list unchanged.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // Intentionally left empty
    }
}
