/*
 * A shared callback whose invocation does nothing, for places that require an action.
 */
package app.signin.ui

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }

}
