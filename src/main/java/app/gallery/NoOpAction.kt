/*
 * Callback that does nothing; the wellness delete dialog uses it as its cancel action.
 */
package app.gallery

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
