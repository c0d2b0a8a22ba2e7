/*
 * A no-op callback for places that need a no-argument function.
 */
package app.output.actions

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
