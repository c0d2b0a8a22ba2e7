/*
 * Drives email sign-in. onSignInClicked validates the fields, checks connectivity, picks the role
 * from the login type and signs in through Firebase, with SignInListener handling the result.
 * signOut then routes by role: users lacking the chosen role go to InterestFragment, and others
 * get the matching theme mode and MainActivity. refreshCalendars and onRequestPermissionsResult
 * make saving the user uuid depend on the required permissions, and both end in signOut.
 */
package app.signin.ui

import android.content.Context
import android.content.pm.PackageManager
import app.AppPermissions.required as REQUIRED_PERMISSIONS
import app.appointments3.SyncClient
import app.domain.session.ReminderSync
import app.domain.session.SessionStore
import app.interest.screen.InterestFragment
import app.login.LoginComponent
import app.login.LoginComponentBuilder
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.remote.firestore.OrganizationSource
import app.ui.ViewUtils as NetworkUtils
import app.util.helpers.AppHelpers as ThemeHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.android.material.textfield.TextInputEditText
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel
import com.tordavik.cages.presentation.main.MainActivity

class SignInPresenter(private val context: Context,
                      val userStore: VitalsRepository,
                      val dataSource: OrganizationSource,
                      val tokenStore: SessionStore,
                      syncClient: SyncClient) : AbstractPresenter<LoginComponent>(), LoginComponentBuilder {

    var auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * One slot per required permission, filled by onRequestPermissionsResult; entries start null
     * and persist across callbacks.
     */
    private val permissionResults: Array<Boolean?> = arrayOfNulls(REQUIRED_PERMISSIONS.size)
    /**
     * Set by onSignInClicked before signing in and read by signOut to pick the destination.
     */
    private var userRole = "foster-parent"

    override fun destroy() {}

    override fun onViewAttached() {}

    fun onSignInClicked(type: Int) {
        view?.signOut()
        // A missing view counts as invalid, which leads to the error branch, where the let also
        // does nothing.
        val isValid = view?.resetUi() ?: false

        if (isValid) {
            view?.hideKeyboard()

            if (!NetworkUtils.isOnline(context)) {
                view?.showNetworkError()
            } else {
                // login type 4 signs in as a foster parent, any other as a pet owner
                userRole = if (type == 4) {
                    "foster-parent"
                } else {
                    "pet-owner"
                }
                view?.showMessageRes(R.string.str_loading)

                val email = view?.getEmail() ?: ""
                var password = ""
                view?.let {
                    password = it.requireView().findViewById<TextInputEditText>(R.id.et_password).text.toString()
                }

                // Binding the listener to the activity makes the Task API drop it when that
                // activity stops, so a result arriving later is not delivered.
                auth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(view?.activity!!, SignInListener(this))
            }
        } else {
            view?.let {
                val errorMessage = context.getString(R.string.str_validation_error)
                val errorDescription = context.getString(R.string.str_fields_validate_error)
                it.showError(errorMessage, null, errorDescription)
            }
        }
    }

    /**
     * Assumes tokenStore is a ReminderSync; the cast throws otherwise.
     */
    private fun saveUserUuid(uuid: String) {
        (tokenStore as ReminderSync).updateCalendars(uuid)
    }

    fun signOut() {
        // Nothing happens when no user is stored. Example: userRole "pet-owner" with roles
        // containing only "foster-parent" goes to InterestFragment instead of MainActivity.
        userStore.user?.let { user: UserModel ->
            if (!user.roles.contains(userRole)) {
                view?.replaceFragment(InterestFragment.newInstanceStart101())
            } else {
                when (userRole) {
                    "foster-parent" -> {
                        ThemeHelper.setFosterParentMode(context)
                        view?.activity?.let {
                            view?.run {
                                // Finishing after startActivity removes the sign-in screen from
                                // the back stack.
                                startActivity(MainActivity.intentForMode2(it))
                                activity?.finish()
                            }
                        }
                    }
                    "pet-owner" -> {
                        ThemeHelper.setPetOwnerMode(context)
                        view?.activity?.let {
                            view?.run {
                                startActivity(MainActivity.intentForMode1(it))
                                activity?.finish()
                            }
                        }
                    }
                    else -> view?.replaceFragment(InterestFragment.newInstanceStart101())
                }
            }
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 1122 must match the request code used in refreshCalendars, otherwise the results are
        // ignored.
        if (requestCode == 1122) {
            grantResults.forEachIndexed { index, result ->
                permissionResults[index] = result == PackageManager.PERMISSION_GRANTED
            }

            // Example with two permissions and results [granted, denied]: the slots become [true,
            // false], so the uuid isn't saved, but signOut still routes the user.
            if (permissionResults.all { it == true }) {
                userStore.user?.userUuid?.let {
                    saveUserUuid(it)
                }
            }
            signOut()
        }
    }

    fun resetUi() {
        // Signs out of the Firebase session directly; unlike the view's resetUi used as a validity
        // check, this one returns nothing.
        FirebaseAuth.getInstance().signOut()
    }

    fun refreshCalendars(userUuid: String) {
        timber.log.Timber.d("--- updateAllCalendars checkCalendarPermissions SignIn presenter")
        timber.log.Timber.d("--- updateAllCalendars checkPermissions SignIn presenter")

        view?.activity?.let {
            // Without the permissions, the flow continues in onRequestPermissionsResult; with
            // them, routing and the uuid save happen immediately.
            if (!NetworkUtils.hasPermissions(it, REQUIRED_PERMISSIONS)) {
                timber.log.Timber.d("--- updateAllCalendars !hasPermissions(it, PERMISSIONS) SignIn presenter")
                view?.requestPermissions(REQUIRED_PERMISSIONS, 1122)
            } else {
                timber.log.Timber.d("--- updateAllCalendars refreshCalendarNotification SignIn presenter")
                signOut()

                saveUserUuid(userUuid)
            }
        }
    }
}
