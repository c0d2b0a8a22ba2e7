/*
 * A function object that passes any Throwable to the owner's presenter through showError.
 */
package app.feeding.ui

class ErrorCallback(private val owner: AddFeedingAction) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    owner.presenter.showError(throwable)
  }
}
