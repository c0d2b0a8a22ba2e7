/*
 * A callback that takes no arguments and whose invoke does nothing.
 */
package app.auth.signin

object NoOpCallback2 : Function0<Unit> { override fun invoke() { } }
