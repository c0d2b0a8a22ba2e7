/*
 * A string callback that ignores its argument, for callers that require a handler.
 */
package app.ui

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(value: String) { }
}
