/*
 * Drives the interest screen from its fragment arguments. destroy() reads the start type: 102
 * reveals the roles the cached user already has, while 101 loads the user by Firebase uid and
 * opens MainActivity for their current role. The cached user lives on the repository, which must
 * be a PetMediaStore. The companion addRole appends a role to that user and saves it through the
 * organization source, and the role-setter callbacks in this package go through it. Failures reach
 * the view as numbered error codes.
 */
package app.interest.screen

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.signin.ui.SignInFragment as DetailsFragment
import app.domain.session.ReminderSync
import app.domain.session.SessionStore
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.remote.firestore.OrganizationSource
import app.ui.base.BaseFragment
import app.util.helpers.AppHelpers
import app.log.Log as Log2
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel
import com.tordavik.cages.presentation.main.MainActivity

class InterestPresenter(
    val context: Context,
    val userRepository: VitalsRepository,
    val userService: OrganizationSource,
    val notifier: SessionStore
) :
    AbstractPresenter<RecordView>(),
    RecordContract {

    /**
     * Read through currentUser on each destroy() call, so it reflects whoever is signed in at that
     * moment; as a var it can be replaced.
     */
    var auth: FirebaseAuth = FirebaseAuth.getInstance()

    fun openDetails(type: Int) {
        view?.pushFragment(DetailsFragment.newInstance(type))
    }

    override fun destroy() {
        val arguments = (view as Fragment?)?.arguments
        // Bundle.getInt returns 0 for a missing key, so startType is null only when there are no
        // arguments; arguments without the key give 0, which matches no branch and does nothing.
        val startType: Int? =
            arguments?.getInt("com.tordavik.cages.presentation.interest_screen.InterestFragment.ARG_START_TYPE")
        if (startType == null) {
            view?.showError("Error code: 073", null, "Screen launched without arguments")
        } else if (startType == 102) {
            // Opened again by a signed-in user: mark the roles the user already has
            val fbUser = auth.currentUser
            // The cast assumes the repository is a PetMediaStore; any other implementation throws
            // here.
            val user = (userRepository as PetMediaStore).user
            // A missing Firebase or cached user gives error 074; the sign-in text is hidden on
            // both paths.
            if (fbUser == null || user == null) {
                view?.showError(
                    "Error code: 074", null,
                    view?.getString(R.string.str_error_something_went_wrong).orEmpty()
                )
                (view as InterestFragment?)?.requireView()?.findViewById<TextView>(R.id.tv_sign_in)?.visibility =
                    View.GONE
            } else {
                (view as InterestFragment?)?.requireView()?.findViewById<TextView>(R.id.tv_sign_in)?.visibility =
                    View.GONE
                // Roles are checked independently, so a user holding both gets both frames shown,
                // with pet-owner mode set before foster-parent mode.
                if (user.roles.contains("pet-owner")) {
                    AppHelpers.setPetOwnerMode(context)
                    (view as InterestFragment?)?.requireView()
                        ?.findViewById<FrameLayout>(R.id.fl_already_owner)?.visibility = View.VISIBLE
                }
                if (user.roles.contains("foster-parent")) {
                    AppHelpers.setFosterParentMode(context)
                    (view as InterestFragment?)?.requireView()
                        ?.findViewById<FrameLayout>(R.id.fl_already_parent)?.visibility = View.VISIBLE
                }
            }
        } else if (startType == 101) {
            // First start: load the signed-in user and continue with the current role
            val fbUser = auth.currentUser
            timber.log.Timber.i("--- auth onFirstStart user: $fbUser")
            timber.log.Timber.i("--- auth onFirstStart email: ${fbUser?.email}")
            // With no signed-in Firebase user this branch shows nothing and makes no request.
            if (fbUser != null) {
                view?.showMessageRes(R.string.str_loading)

                // Success callback for fetchUser: it caches the user, detaches the view, refreshes
                // calendars, then picks the mode and target from currentRole. For example,
                // "foster-parent" sets foster-parent mode and opens intentForMode2. Any other role
                // leaves activity null, so the user stays cached but no screen opens.
                fun startNextActivity(user: UserModel) {
                    (userRepository as PetMediaStore).user = user
                    view?.detachView()
                    refreshNotifications()
                    val activity: FragmentActivity? = when (user.currentRole) {
                        "pet-owner" -> {
                            AppHelpers.setPetOwnerMode(context)
                            (view as? BaseFragment)?.activity
                        }

                        "foster-parent" -> {
                            AppHelpers.setFosterParentMode(context)
                            (view as? BaseFragment)?.activity
                        }

                        else -> null
                    }
                    if (activity != null) {
                        timber.log.Timber.d("--- auth startNextActivity email: ${fbUser.email}")
                        // The role is matched a second time to pick the intent, so both switches
                        // must list the same roles.
                        when (user.currentRole) {
                            "pet-owner" -> {
                                Log2.debug("startNextActivity -> MainActivity.newIntentPetOwnerMode(a), view = $view")
                                (view as BaseFragment?)?.let {
                                    val intent = MainActivity.intentForMode1(activity)
                                    it.startActivity(intent)
                                    it.activity?.finish()
                                }
                            }

                            "foster-parent" -> {
                                Log2.debug("startNextActivity -> MainActivity.newIntentFosterParentMode(a)")
                                (view as BaseFragment?)?.let {
                                    val intent = MainActivity.intentForMode2(activity)
                                    it.startActivity(intent)
                                    it.activity?.finish()
                                }
                            }

                            else -> Unit
                        }
                    }
                }

                // Failure callback: it detaches the view, then shows the generic error 051 with
                // the throwable.
                fun reportError051(e: Throwable) {
                    view?.detachView()
                    view?.showError(
                        "Error code: 051",
                        e,
                        view?.getString(R.string.str_error_something_went_wrong).orEmpty()
                    )
                }
                userService.fetchUser(fbUser.uid, ::startNextActivity, ::reportError051)
            }
        }

    }

    /**
     * Requires the notifier to be a ReminderSync; called from startNextActivity after the user is
     * cached.
     */
    fun refreshNotifications() {
        timber.log.Timber.d("--- NotificationWorker refreshNotifications INTEREST")
        (notifier as ReminderSync).updateCalendars()
    }

    companion object {
        // Adds the role to the cached user and saves it; onSuccess runs after the save
        @JvmStatic
        fun addRole(presenter: InterestPresenter, role: String, onSuccess: () -> Unit) {
            val user = (presenter.userRepository as PetMediaStore).user
            user?.roles?.add(role)
            if (user?.roles != null && user.roles.size > 0) {
                presenter.view?.showMessageRes(R.string.str_loading)
                presenter.userService.saveUser(
                    user,
                    {
                        presenter.view?.detachView()
                        onSuccess()
                    },
                    { _: Throwable ->
                        presenter.view?.detachView()
                        presenter.view?.showError(
                            "Error code: 079", null,
                            presenter.view?.getString(R.string.str_error_something_went_wrong).orEmpty()
                        )
                    }
                )
            } else {
                presenter.view?.showError(
                    "Error code: 078", null,
                    presenter.view?.getString(R.string.str_error_something_went_wrong).orEmpty()
                )
            }
        }
    }
}
