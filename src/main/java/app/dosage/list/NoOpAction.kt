/*
 * A do-nothing callback, used as the delete dialog's cancel action.
 */
package app.dosage.list

object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
