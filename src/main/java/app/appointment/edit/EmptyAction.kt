/*
 * A shared function object that does nothing and returns Unit.
 */
package app.appointment.edit

object EmptyAction : (() ->  Unit) {
    override fun invoke() = Unit
}
