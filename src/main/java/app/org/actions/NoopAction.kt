/*
 * Supplies one shared no-argument callback that ignores its invocation.
 */
package app.org.actions

internal object NoopAction : () -> Unit {

    override fun invoke() { /* no-op */ }

}
