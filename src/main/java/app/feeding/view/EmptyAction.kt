/*
 * A no-argument function that does nothing, shared through one instance.
 */
package app.feeding.view

class EmptyAction : (() -> Unit) {

    override fun invoke() {}

    companion object {
        val EMPTY = EmptyAction()
    }
}
