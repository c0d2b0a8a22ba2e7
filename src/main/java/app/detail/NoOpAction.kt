/*
 * Cancel action for the delete dialog; invoking it does nothing.
 */
package app.detail

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        /* no op */
    }
}
