/*
 * A no-op callback for places that need a no-argument function.
 */
package app.output.alt

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
