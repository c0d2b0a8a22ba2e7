/*
 * A no-argument function that hides the loading indicator on the owner presenter's view, if a view
 * is attached.
 */
package app.feeding.ui

class HideLoadingCallback(private val owner: AddFeedingAction) : () -> Unit {
  override fun invoke() {
    owner.presenter.view?.hideLoading()
  }
}
