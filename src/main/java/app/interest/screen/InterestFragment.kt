/*
 * Shows a role-choice screen whose four controls each get a ClickListener holding an index and
 * this fragment. Every handler casts the injected presenter to InterestPresenter and reads its
 * auth, userRepository, userService and view to decide the next step: a registration or sign-in
 * dialog, a dialog offering to add a role, a role update call, or a direct jump to MainActivity in
 * the matching mode. The presenter is injected from a component resolved against the host activity
 * and attached in injectDependencies; onDestroyView detaches it and removes that component. The
 * back key handler also uses the user's current role to pick the main-screen mode.
 */
package app.interest.screen

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import app.auth.signin.SignUpFragment
import app.education.EducationVideosFragment
import app.incident.contract.IncidentListContract
import app.login.firebase.SignUpOwnerFragment
import app.media.store.PetMediaStore
import app.mvp.base.BasePresenter
import app.ui.ViewUtils
import app.ui.base.BackKeyListener
import app.ui.base.BaseFragment
import app.util.helpers.AppHelpers as RoleHelper
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.main.MainActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_interest.*
import unnamed.PresenterCloseAction
import unnamed.ViewStateLambda

/**
 * Implements RecordView so the presenter can be attached to this fragment in injectDependencies.
 */
class InterestFragment : BaseFragment(),RecordView {

  @Inject
  lateinit var presenter: RecordContract

  override fun getLayoutId(): Int  = R.layout.fragment_interest


  override fun onDestroyView() {
    // The presenter is detached before the component is removed and before super runs, so it stops
    // calling into this view before teardown; activity!! throws if the fragment is already
    // detached.
    presenter.detachView()
    AppHelpers.removeComponent(activity!!, InterestFragment::class.java)
    super.onDestroyView()
  }

  override fun injectDependencies() {
    (AppHelpers.resolveComponent(activity!!, InterestFragment::class.java) as IncidentListContract?)?.inject(this)
    presenter.attachView(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The root view must be focusable and focused to receive the key events handled by
    // BackKeyListener.
    view.isFocusableInTouchMode = true
    view.requestFocus()

    // back opens the main screen for the current role, or closes the screen when nobody is signed in
    view.setOnKeyListener(BackKeyListener {
      (presenter as InterestPresenter).apply {
        val userAuth = auth.currentUser
        val user = (userRepository as PetMediaStore).user
        // Navigation needs both an auth session and a stored user; otherwise back just finishes
        // the host activity.
        if (userAuth != null && user != null) {
          // Only these two role strings are handled, so any other currentRole makes back do
          // nothing.
          when (user.currentRole) {
            "pet-owner" -> {
              // The mode is saved before the main screen is started, and the host activity is
              // finished so back does not return here.
              RoleHelper.setPetOwnerMode(context)
              this.view?.apply {
                val hostActivity = (this as BaseFragment).activity
                hostActivity?.let {
                  val intent = MainActivity.intentForMode1(it)
                  val screen = this as BaseFragment
                  screen.startActivity(intent)
                  screen.activity?.finish()
                }
              }
            }

            "foster-parent" -> {
              RoleHelper.setFosterParentMode(context)
              this.view?.apply {
                ((this as BaseFragment).activity)?.let {
                  val intent = MainActivity.intentForMode2(it)
                  val screen = this as BaseFragment
                  screen.startActivity(intent)
                  screen.activity?.finish()
                }
              }
            }
          }
        } else {

          this.view?.apply {
            (this as BaseFragment)
              .activity?.finish()
          }
        }

      }

    })


    // Each index must match a branch of ClickListener.onClick.
    button_already_foster.setOnClickListener(ClickListener(0, this))
    button_interested.setOnClickListener(ClickListener(1, this))
    button_pet_owner.setOnClickListener(ClickListener(2, this))
    tv_sign_in.setOnClickListener(ClickListener(3, this))


    ViewUtils.linkButtonImage(button_already_foster, image_foster)
    ViewUtils.linkButtonImage(button_interested, image_interested)
    ViewUtils.linkButtonImage(button_pet_owner, image_owner)

    // The sign-in link is hidden even though its listener is set above.
    tv_sign_in.visibility = View.GONE

    presenter.destroy()
  }

  // index 0: already foster, 1: interested, 2: pet owner, 3: sign in
  class ClickListener(
    private val index: Int,
    val fragment: InterestFragment) : View.OnClickListener {

    /**
     * Each branch works on the presenter's state rather than the fragment's, reaching the screen
     * only through the presenter's view cast to BaseFragment.
     */
    override fun onClick(clickedView: View?) {
      when (index) {
        0 -> {
          (fragment.presenter as InterestPresenter).apply presenter@{
            val userAuth = auth.currentUser
            val user = (userRepository  as PetMediaStore).user
            // With no session, user or roles, a dialog offers registration or sign-in, passing
            // index 0 for the positive button and 1 for the negative one.
            if (userAuth == null || user == null || (user.roles == null)) {
              val message = context.getString(R.string.dialog_make_a_choice)
              val positive = context.getString(R.string.str_registration)
              val negative = context.getString(R.string.str_sign_in)
              view?.apply {
                (this as BaseFragment).showConfirmDialog(
                  null,
                  message,
                  positive,
                  negative,
                  ViewStateLambda(0, this@presenter),
                  ViewStateLambda(1, this@presenter),
                  R.color.color_grey_dark
                )
              }
            } else {
              // The user is read again straight from userRepository without the PetMediaStore
              // cast; if it is still missing, the sign-up screen replaces this one.
              val userAuth = auth.currentUser
              val user = userRepository.user
              if (userAuth == null || user == null || (user.roles == null)) {
                view?.apply {
                  val registrationFragment = SignUpFragment.newInstance()
                  (this as BaseFragment).replaceFragment(registrationFragment)
                }
              } else {
                // A user who already has the foster role goes straight to the main screen when
                // offline, after storing animal type 2. When online, a loading message is shown
                // and the role update is sent with navigation and error callbacks; userUuid!!
                // throws if the stored user has no id.
                if (user.roles!!.contains("foster-parent")) {
                  if (!ViewUtils.isNetworkAvailable(context)) {
                    (view as BasePresenter?)?.detachView()
                    view?.apply {
                      (this as BaseFragment).activity?.let {
                        // remember the foster animal type and open the main screen in foster-parent mode
                        PreferenceManager.getDefaultSharedPreferences(this@presenter.context).edit()
                          .putInt("com.tordavik.cages.utilsSettingsPrefs.ARG_ANIMAL_TYPE", 2)
                          .apply()
                        val intent = MainActivity.intentForMode2(it)
                        val screen = this as BaseFragment
                        screen.startActivity(intent)
                        screen.activity?.finish()
                      }
                    }
                  }else{
                    view?.apply {
                      (this as BaseFragment).showMessageRes(R.string.str_loading)
                    }
                    val fosterParent = "foster-parent"
                    userService.updateUserRole(userRepository.user?.userUuid!!,fosterParent,FosterParentNavigation(this@presenter), ReportError076(this@presenter))
                  }
                } else {


                  // Without the foster role, a confirm dialog offers to add it: OK runs
                  // ShelterCodeRequest and cancel runs EmptyCallback.
                  val message = context.getString(R.string.str_add_role_foster_parent)
                  val positive = context.getString(R.string.dialog_ok)
                  val negative = context.getString(R.string.dialog_cancel)
                  view?.apply {
                    (this as BaseFragment).showConfirmDialog(
                      null,
                      message,
                      positive,
                      negative,
                      ShelterCodeRequest(this@presenter),
                      EmptyCallback, R.color.color_grey_dark
                    )
                  }
                }
              }
            }
          }
        }
        1 -> {
          (fragment.presenter as InterestPresenter).apply {
            view?.apply {
              // The videos screen is added on top of this one rather than replacing it, so back
              // can return here.
              val fragmentVideo = EducationVideosFragment.newInstance(3)
              (this as BaseFragment).addFragment(fragmentVideo)
            }
          }
        }
        // Mirrors index 0 for the pet-owner role: SignUpOwnerFragment, animal type 1, mode-1 main
        // screen, PresenterCloseAction dialog callbacks and the pet-owner navigation and error
        // callbacks.
        2 -> {
          (fragment.presenter as InterestPresenter).apply presenter@{

            val userAuth = auth.currentUser
            val user = (userRepository as PetMediaStore).user
            if (userAuth == null || user == null || (user.roles == null)) {
              val message = context.getString(R.string.dialog_make_a_choice)
              val positive = context.getString(R.string.str_registration)
              val negative = context.getString(R.string.str_sign_in)
              view?.apply {
                (this as BaseFragment).showConfirmDialog(null,
                  message,
                  positive,
                  negative,
                  PresenterCloseAction(0, this@presenter),
                  PresenterCloseAction(1, this@presenter),
                  R.color.color_grey_dark)
              }
            } else {
              val userAuth = auth.currentUser
              val user = userRepository.user
              if (userAuth == null || user == null || (user.roles == null)) {
                view?.apply {
                  val registrationFragment = SignUpOwnerFragment.newInstance()
                  (this as BaseFragment).replaceFragment(registrationFragment)
                }
              } else {
                if (user.roles!!.contains("pet-owner")) {
                  if (!ViewUtils.isNetworkAvailable(context)) {
                    (view as BasePresenter?)?.detachView()
                    view?.apply {
                      (this as BaseFragment).activity?.let {
                        // remember the pet owner animal type and open the main screen in pet-owner mode
                        PreferenceManager.getDefaultSharedPreferences(this@presenter.context).edit()
                          .putInt("com.tordavik.cages.utilsSettingsPrefs.ARG_ANIMAL_TYPE", 1)
                          .apply()
                        val intent = MainActivity.intentForMode1(it)
                        val screen = this as BaseFragment
                        screen.startActivity(intent)
                        screen.activity?.finish()
                      }
                    }

                  }else{
                    view?.apply {
                      // show progress
                      (this as BaseFragment).showMessageRes(R.string.str_loading)
                    }
                    val role  = "pet-owner"
                    userService.updateUserRole(userRepository.user?.userUuid!!,role,PetOwnerNavigation(this@presenter), ReportError077(this@presenter))
                  }
                } else {
                  // Without the pet-owner role, OK in the confirm dialog runs PetOwnerRoleSetter
                  // and cancel runs EmptyCallbackNoArgs.
                  val message = context.getString(R.string.str_add_role_pet_owner)
                  val positive = context.getString(R.string.dialog_ok)
                  val negative = context.getString(R.string.dialog_cancel)

                  view?.apply {
                    (this as BaseFragment).showConfirmDialog(null,
                      message,
                      positive,
                      negative,
                      PetOwnerRoleSetter(this@presenter),
                      EmptyCallbackNoArgs, R.color.color_grey_dark
                    )
                  }

                }
              }
            }
          }
        }
        3 -> {
          (fragment.presenter as InterestPresenter).apply {
            // Login opens through the presenter's openDetails with OPEN_LOGIN_SCREEN, which is 4.
            openDetails(OPEN_LOGIN_SCREEN)
          }
        }
      }
    }

  }

  companion object {
    /**
     * The two factories differ only in the start type, 101 or 102, stored in the arguments bundle
     * under ARG_START_TYPE.
     */
    @JvmStatic
    fun newInstanceStart101() =
      InterestFragment().apply {
        arguments = Bundle().apply {
          putInt(ARG_START_TYPE, 101)
        }
      }

    @JvmStatic
    fun newInstanceStart102() =
      InterestFragment().apply {
        arguments = Bundle().apply {
          putInt(ARG_START_TYPE, 102)
        }
      }

    /**
     * The key is private, so only this class can read the start type back from the arguments.
     */
    private const val ARG_START_TYPE = "com.tordavik.cages.presentation.interest_screen.InterestFragment.ARG_START_TYPE"
    private const val OPEN_LOGIN_SCREEN = 4
  }
}
