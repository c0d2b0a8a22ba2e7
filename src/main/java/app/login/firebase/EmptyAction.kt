/*
 * A shared do-nothing callback, passed where an action is required but none should run.
 */
package app.login.firebase

object EmptyAction : (() -> Unit){
    override fun invoke() {}
}
