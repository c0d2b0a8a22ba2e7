package app.detail.view

/**
 * Shared callable that does nothing, passed where a callback is required but no action is wanted.
 */
class NoOpAction: () -> Unit {
	override fun invoke() {
		//do nothing lambda
	}

	companion object {
		val instance = NoOpAction()
	}
}
