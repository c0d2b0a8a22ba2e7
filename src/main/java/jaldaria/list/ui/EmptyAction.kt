/*
 * No-op action used as the delete dialog's cancel handler.
 */
package jaldaria.list.ui

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
