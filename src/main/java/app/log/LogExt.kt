package app.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Logs the message that [msg] builds; an [important] one at info level, the rest as debug traces. */
fun log(important: Boolean = false, msg: () -> String) {
    // The message lambda runs exactly once, whichever level is chosen.
    if (important) Log.info(msg()) else Log.debug(msg())
}

/** The date as it is written into the log. */
fun Date.log(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(this)

fun String.log() {
    Log.log(this)
}

fun Throwable.printLog() {
    Log.logException(this)
}
