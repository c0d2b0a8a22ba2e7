/*
 * A no-argument callback for places that need one but expect no work.
 */
package app.profile.edit

object EmptyAction : () -> Unit  {
    override fun invoke()  {}
}
