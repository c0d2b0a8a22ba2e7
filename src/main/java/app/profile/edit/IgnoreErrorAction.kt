/*
 * An error callback that discards the throwable; the photo save uses it.
 */
package app.profile.edit

object IgnoreErrorAction : (Throwable) -> Unit  {
    override fun invoke(it: Throwable)  {}
}
