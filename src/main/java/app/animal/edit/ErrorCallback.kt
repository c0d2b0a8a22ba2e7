/*
 * Failure callback that shows the add error on the presenter's attached screen, if present.
 */
package app.animal.edit

import app.animal.edit.PetDetailFragment as AnimalEditScreen
class ErrorCallback(private val presenter: AnimalEditPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        presenter.view?.let { v ->
            (v as AnimalEditScreen).showAddError()
        }
    }
}
