package app.appointment.edit

/**
 * Another stateless function object; invoking it does nothing and returns Unit.
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
