package app.auth.signin

/**
 * An action that does nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
