/*
 * Another no-argument callback singleton whose invoke has an empty body.
 */
package app.interest.screen

object EmptyCallbackNoArgs : () -> Unit {
    override fun invoke() {}
}
