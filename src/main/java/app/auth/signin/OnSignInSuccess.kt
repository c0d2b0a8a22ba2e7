/*
 * Passed by SignInListener as the success callback of saveUser. It puts the saved user into the
 * presenter's user store, then opens the main screen and finishes the current activity. When the
 * fragment has no activity, it shows error 054 instead.
 */
package app.auth.signin

import app.log.Log
import app.media.store.PetMediaStore
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel
import com.tordavik.cages.presentation.main.MainActivity

class OnSignInSuccess(val presenter: SignInPresenter, val user: UserModel) : Function0<Unit> {
    override fun invoke() {
        (presenter.userStore as PetMediaStore).user = user

        presenter.view?.detachView()
        Log.info("Success")

        val activity = (presenter.view as BaseFragment?)?.activity

        // The activity is null either when the view is null or when the fragment has no activity.
        if (activity != null) {
            (presenter.view as BaseFragment?)?.run {
                val navigator = MainActivity.intentForMode2(activity)
                startActivity(navigator)
                this.activity?.finish()
            }
        } else {
            (presenter.view as BaseFragment?)?.run {
                showError("Error code: 054", null,
                    getString(R.string.str_error_something_went_wrong))
            }
        }
    }
}
