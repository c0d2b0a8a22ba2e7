/*
 * Runs once the signed-in user's record arrives. It stores the user and refreshes notifications,
 * then either requests the required permissions or loads calendar data. Finally it sets
 * foster-parent or pet-owner mode from the user's role. Requesting permissions and starting a mode
 * both need an activity from the presenter's view; without one, only the store, notification and
 * mode-flag steps run.
 */
package app.splash

import app.AppPermissions
import app.splash.PermissionView as ActivityView
import app.util.helpers.AppHelpers as UserRoleHelper
import app.ui.ViewUtils
import com.google.firebase.auth.FirebaseUser
import com.tordavik.cages.data.models.UserModel

class LoginSuccessAction(val presenter: SplashPresenter, val firebaseUser: FirebaseUser) : Function1<UserModel, Unit>{
    override fun invoke(user: UserModel) {
        presenter.userStore.setUser(user)
        presenter.refreshNotifications()
        val userUuid = user.userUuid ?: ""
        val activity = presenter.getView()?.getActivity()
        if(activity!=null) {
            if (!ViewUtils.checkPermissions(activity,
                            AppPermissions.required)) {
                // Code 1122 is the one SplashPresenter.onPermissionsResult checks. It loads the
                // user data there once every required permission is granted.
                presenter.getView()?.requestPermissions(
                        AppPermissions.required, 1122)
            } else {
                presenter.loadUserData(userUuid)
            }
        }
        val role = user.currentRole
        if(role!=null){
            // Any role other than these two sets no mode and starts nothing.
            when (role){
                "foster-parent" -> {
                    UserRoleHelper.setFosterParentMode(presenter.context)
                    val activityFp = presenter.getView()?.getActivity()
                    if (activityFp != null) {
                        val msg = "--- auth startNextActivity email: " + firebaseUser.email
                        timber.log.Timber.d(msg)
                        app.log.Log.debug("startNextActivity -> MainActivity.newIntentFosterParentMode(a)")
                        presenter.getView()?.startFosterParentMode()
                    }
                }
                "pet-owner" -> {
                    UserRoleHelper.setPetOwnerMode(presenter.context)
                    val activityPo = presenter.getView()?.getActivity()
                    if (activityPo != null) {
                        val msg = "--- auth startNextActivity email: " + firebaseUser.email
                        timber.log.Timber.d(msg)
                        app.log.Log.debug("startNextActivity -> MainActivity.newIntentPetOwnerMode(a), view = ${presenter.getView()}")
                        presenter.getView()?.startPetOwnerMode()
                    }
                }
            }
        }
    }
}
