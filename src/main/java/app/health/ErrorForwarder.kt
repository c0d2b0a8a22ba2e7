/*
 * Wraps an error callback as a function object that passes each Throwable through.
 */
package app.health

class ErrorForwarder(private val onError: (Throwable) -> Unit) : (Throwable) -> Unit{
    override fun invoke(e: Throwable){
        onError(e)
    }
}
