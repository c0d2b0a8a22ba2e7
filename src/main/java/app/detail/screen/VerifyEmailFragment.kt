/*
 * Screen for email verification that wires two buttons to Firebase calls; their completion
 * listeners update this fragment through the presenter's view reference. Send calls
 * sendEmailVerification, and SendEmailListener starts a countdown. Retry reloads the user, and
 * CheckVerifiedListener decides where to go. The presenter must be injected and attached in
 * attachPresenter before the click handlers cast and use it.
 */
package app.detail.screen

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import app.detail.screen.di.SearchContract
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import app.mvp.base.ActivityView
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import g0.u.w

class VerifyEmailFragment : BaseToolbarFragment(), DetailScreenSubcomponent {

  /**
   * Injected by attachPresenter; the click handlers and onPause cast it to VerifyEmailPresenter,
   * so the injected object has to be one.
   */
  lateinit var presenter: DetailScreenComponent

  /**
   * Cancels any running countdown so its timer stops posting UI updates while the screen is
   * paused.
   */
  override fun onPause() {
    super.onPause()
    (presenter as VerifyEmailPresenter)?.countdownTimer?.cancel()
  }

  override fun attachPresenter() {
    AppHelpers.resolveComponent<SearchContract>(activity!!, VerifyEmailFragment::class.java)?.inject(this)
    presenter.attachView(this)
  }

  override fun createToolbarConfig(): MenuItemConfig {
    var rIds = AppHelpers.newList(-1)
    val mapListener = ArrayList<MenuItem.OnMenuItemClickListener?>()
    return MenuItemConfig(R.id.toolbar_title,
        R.string.str_profile_main_app_support,
        -1,
        rIds,
        mapListener,
        true,
        { _ ->
          activity?.let {
            w.a(it)
          }
          // The toolbar's navigation action finishes the activity after calling w.a, the same exit
          // the back key gives.
          activity?.finish()
        })
  }

  override fun getLayoutId(): Int = R.layout.fragment_verify_email

  override fun clearViews() {
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val backAction: () -> Unit = {
      activity?.finish()
    }
    view?.apply {
      // Focusable in touch mode plus requestFocus let the root view receive key events, so
      // BackKeyListener can finish the activity on back.
      isFocusableInTouchMode = true
      requestFocus()
      setOnKeyListener(
          BackKeyListener(
              backAction
          )
      )
    }

    requireView().findViewById<RelativeLayout>(R.id.rel_btn_send_email).setOnClickListener { view ->
      (presenter as VerifyEmailPresenter)?.let {
        (activity as ActivityView).showToast(
            it.context.getString(R.string.str_verify_email_sending_email_with_dots))
        timber.log.Timber.d("--- auth sendEmailVerification email: ${FirebaseAuth.getInstance().currentUser?.email}")
        val currentUser = FirebaseAuth.getInstance().currentUser
        // With no signed-in user, only the toast appears and no email is sent.
        currentUser?.let { user ->
          user.sendEmailVerification()
              .addOnCompleteListener(SendEmailListener(it, this@VerifyEmailFragment))
        }
      }
    }
    requireView().findViewById<RelativeLayout>(R.id.rel_btn_retry).setOnClickListener { view ->
      (presenter as VerifyEmailPresenter)?.let {
        (activity as ActivityView).showToast(
            it.context.getString(R.string.str_verify_email_checking_with_dots))
        // reload refreshes the cached user from the server so CheckVerifiedListener sees the
        // current isEmailVerified value.
        FirebaseAuth.getInstance().currentUser?.let { user ->
          user.reload()
              .addOnCompleteListener(CheckVerifiedListener(it, this@VerifyEmailFragment))
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun newInstance() =
        VerifyEmailFragment()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
