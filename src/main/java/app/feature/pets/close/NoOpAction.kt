/*
 * A zero-argument action that does nothing, for callers that require a callback.
 */
package app.feature.pets.close

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
