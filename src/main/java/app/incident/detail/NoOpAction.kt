/*
 * Callback that does nothing, used as the delete dialog's cancel action.
 */
package app.incident.detail

object NoOpAction : () -> Unit {
  override fun invoke() {}
}
