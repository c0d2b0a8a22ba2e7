/*
 * Callback that does nothing; the delete dialog uses it as its cancel action.
 */
package app.medical.condition.detail

object NoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
