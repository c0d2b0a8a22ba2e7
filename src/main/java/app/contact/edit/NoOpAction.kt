/*
 * Shared zero-argument callback whose invoke does nothing, usable wherever an action is required.
 */
package app.contact.edit

object NoOpAction : (() -> Unit) {
    override fun invoke() {
    }
}
