/*
 * A do-nothing action, used as the delete dialog's cancel handler.
 */
package app.foods.ui

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
