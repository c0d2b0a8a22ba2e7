/*
 * Stateless singleton callback with no arguments whose invoke has an empty body.
 */
package app.contact.edit

object NoOpUnitAction : (() -> Unit) {
    override fun invoke() {
    }
}
