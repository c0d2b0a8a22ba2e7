package app.dosage.main

/**
 * Action that does nothing.
 */
val NoOpAction: () -> Unit
    get() = {}
