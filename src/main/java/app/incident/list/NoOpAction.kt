/*
 * Action that does nothing, shared as NO_OP for the delete dialog's cancel.
 */
package app.incident.list

class NoOpAction : () -> Unit {
    override fun invoke() {}
    companion object {
        @JvmStatic
        val NO_OP: NoOpAction = NoOpAction()
    }
}
