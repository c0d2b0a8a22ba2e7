/*
 * A reusable no-argument callback whose invocation does nothing at all.
 */
package app.edit.screen

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
