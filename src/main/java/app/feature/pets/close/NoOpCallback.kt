/*
 * An empty zero-argument callback; invoking it has no effect at all.
 */
package app.feature.pets.close

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
