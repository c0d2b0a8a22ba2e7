/*
 * Does nothing when invoked; it is passed as the dialog's positive-click handler.
 */
package app.feature.pets.close

object NoOpHandler : () -> Unit {
    override fun invoke() {
    }
}
