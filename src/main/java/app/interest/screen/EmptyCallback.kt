/*
 * No-op callback object; invoking it does nothing and returns Unit.
 */
package app.interest.screen

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
