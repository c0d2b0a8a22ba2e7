/*
 * Foster-parent signup without a shelter code: claims the literal code "NoCode", records the
 * returned shelter id on the cached user, then adds the foster-parent role and opens
 * MainActivity's mode-2 intent.
 */
package app.interest.screen

import android.preference.PreferenceManager
import app.interest.screen.InterestPresenter.Companion.addRole
import app.media.store.PetMediaStore
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.main.MainActivity

class ShelterCodeRequest(private val presenter: InterestPresenter) : () -> Unit {
    override fun invoke() {
        // Returns silently when no user is cached, with no loading message and no request.
        val user = (presenter.userRepository as PetMediaStore).user ?: return

        // Runs only from the claim's success callback; after the role is saved it stores animal
        // type 2 and navigates, provided the view still has an activity.
        fun setFosterParentRole() = addRole(presenter, "foster-parent") {
            val activity = (presenter.view as? BaseFragment)?.activity
            if (activity != null) {
                PreferenceManager.getDefaultSharedPreferences(presenter.context).edit()
                    .putInt("com.tordavik.cages.utilsSettingsPrefs.ARG_ANIMAL_TYPE", 2).apply()
                (presenter.view as BaseFragment?)?.let {
                    val intent = MainActivity.intentForMode2(activity)
                    it.startActivity(intent)
                    it.activity?.finish()
                }
            }
        }

        presenter.view?.showMessageRes(R.string.str_loading)
        presenter.userService.claimShelterCode(
            "NoCode",
            { shelterId ->
                presenter.view?.detachView()
                // Both fields are set before setFosterParentRole starts the save in addRole.
                user.shelterCode = "NoCode"
                user.shelterId = shelterId
                setFosterParentRole()

            },
            fun(e: Throwable) {
                presenter.view?.detachView()
                // The exception message is passed as the error code; a null message means only the
                // detach happens and nothing is shown.
                e.message?.let {
                    presenter.view?.showError(
                        it,
                        null,
                        presenter.view?.getString(R.string.str_error_something_went_wrong).orEmpty()
                    )
                }
            }
        )
    }
}
