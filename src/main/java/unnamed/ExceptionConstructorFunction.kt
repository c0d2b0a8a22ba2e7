/*
 * Builds a new exception from a reflective constructor, passing along the original throwable, and
 * returns null whenever construction or the cast to Throwable fails.
 */
package unnamed

import java.lang.reflect.Constructor

/**
 * kind: 0 = (String, Throwable), 1 = (Throwable), 2 = () with initCause
 */
class ExceptionConstructorFunction(
    val kind: Int,
    val constructor: Any,
) : (Throwable) -> Throwable? {

    override fun invoke(e: Throwable): Throwable? {
        return when (kind) {
            0 -> {
                val ctor = constructor as Constructor<*>
                runCatching {
                    // e.message may be null, and it is passed through as the message argument.
                    ctor.newInstance(e.message, e) as Throwable
                }.getOrNull()
            }
            1 -> {
                val ctor = constructor as Constructor<*>
                runCatching {
                    ctor.newInstance(e) as Throwable
                }.getOrNull()
            }
            2 -> {
                val ctor = constructor as Constructor<*>
                runCatching {
                    ctor.newInstance() as Throwable
                }.getOrNull()?.apply { initCause(e) }
            }
            else -> throw NullPointerException()
        }
    }
}
