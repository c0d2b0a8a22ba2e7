/*
 * A shared do-nothing callback for places that need an action but should do nothing.
 */
package app.feed

class NoOpAction: () -> Unit {

    companion object {
        val instance = NoOpAction()
    }

    override fun invoke() {
    }
}
