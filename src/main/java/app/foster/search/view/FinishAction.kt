/*
 * Adapts the fragment's closeWithResult into a no-argument function usable as a dialog click
 * action.
 */
package app.foster.search.view

class FinishAction(private val fragment: SearchAnimalFragment): Function0<Unit> {
      override fun invoke() {
            fragment.closeWithResult()
      }
}
