/*
 * Function object that accepts a Throwable, shared through one companion instance.
 */
package app.di

class ErrorCallback constructor(): (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
    }
    companion object {
        val instance = ErrorCallback()
    }
}
