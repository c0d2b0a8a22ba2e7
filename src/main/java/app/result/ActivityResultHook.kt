package app.result

/**
 * Called first when a screen receives an activity result; the result itself is handled by that
 * screen, so nothing more happens here.
 */
object ActivityResultHook {
    /**
     * Does nothing; each screen still handles its own result after this call.
     */
    @JvmStatic
    fun onResult() {
    }
}
