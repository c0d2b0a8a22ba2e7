/*
 * Delete-failure callback: shows the throwable's message on the attached fragment; nothing shows
 * when the message is null or no view is attached.
 */
package app.dosage.list

import com.tordavik.cages.alarm.R

import app.ui.base.BaseFragment

class ShowErrorAction(private val presenter: NotesPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        error.message?.let { message ->
            (presenter.view as BaseFragment?)?.let { fragment ->
                fragment.showError(message, null, fragment.getString(R.string.str_error_something_went_wrong))
            }
        }
    }
}
