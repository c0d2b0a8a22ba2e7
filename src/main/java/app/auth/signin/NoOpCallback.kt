package app.auth.signin

/**
 * A callback that does nothing.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {

    }
}
