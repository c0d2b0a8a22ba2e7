/*
 * A no-argument action that runs the wrapped lambda if one was given.
 */
package app.ui.base

class OptionalAction(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
