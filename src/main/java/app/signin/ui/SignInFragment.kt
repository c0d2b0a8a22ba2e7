/*
 * Email sign-in screen that checks the email and password fields and hands sign-in to the injected
 * presenter, cast to SignInPresenter, from either the button or the keyboard's done action.
 * Forgot-password taps validate the email, then send a reset email through the presenter's auth
 * object, with ForgotPasswordListener handling the outcome. injectDependencies fills the presenter
 * and attaches this view, and onDestroyView releases the presenter and its component. Back from
 * the toolbar or the back key pushes InterestFragment instead of popping this screen.
 */
package app.signin.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.menu.MenuItemConfig
import app.login.LoginComponent
import app.login.LoginComponentBuilder as LoginPresenter
import app.ui.base.BaseFragment as BaseFragmentView
import app.login.phone.di.SignInContract
import app.util.helpers.AppHelpers
import app.ui.base.FieldValidator
import app.ui.base.BackKeyListener as OnBackKeyListener
import app.interest.screen.InterestFragment
import com.tordavik.cages.alarm.R
import g0.u.w
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_sign_in.*

class SignInFragment : FieldValidator(), LoginComponent{

  // newInstance stores the type under ANIMAL_TYPE, which onCreate reads back into animalType.
  companion object {
    @JvmStatic
    fun newInstance(type: Int): SignInFragment {
      return SignInFragment().apply {
        arguments = Bundle().apply {
          putInt("ANIMAL_TYPE", type)
        }
      }
    }
  }

  @Inject
  lateinit var presenter: LoginPresenter
  // Stays 4 when there is no arguments bundle or the bundle lacks ANIMAL_TYPE.
  var animalType: Int = 4

  override fun createToolbarConfig(): MenuItemConfig {

    return MenuItemConfig(
      R.id.toolbar_title,
      R.string.str_sign_in,
      -1,
      arrayListOf(-1),
      ArrayList<MenuItem.OnMenuItemClickListener>(),
      true,
      View.OnClickListener {
        back()
      })
  }

  override fun getEmail() = et_email.text.toString()

  override fun injectDependencies() {
    // presenter is a lateinit field filled by inject, so injection has to happen before attachView
    // and onViewAttached read it.
    val component = AppHelpers.resolveComponent(activity!!, SignInFragment::class.java) as SignInContract?
    component?.inject(this)

    presenter.attachView(this)
    presenter.onViewAttached()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)


    // The root view is made focusable and focused so its key listener receives the back key.
    var keyListener = OnBackKeyListener { back() }


    view.apply {
      isFocusableInTouchMode = true
      requestFocus()
      setOnKeyListener(keyListener)
    }
    rel_btn_sign_in.setOnClickListener {

      (presenter as SignInPresenter).onSignInClicked(animalType)

    }

    // On the done action the keyboard is hidden and sign-in runs 500 ms later, and returning true
    // consumes the action; any other action returns false so default handling goes ahead.
    et_password.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        hideKeyboard()

        Handler().postDelayed({


          (presenter as SignInPresenter).onSignInClicked(animalType)

        }, 500)

        return@OnEditorActionListener true
      }
      false
    })

    // Forgot Password
    text_forgot_password.setOnClickListener {
      // The email and the view are both read through the presenter, so nothing happens when the
      // presenter has no attached view.
      val signInPresenter = presenter as SignInPresenter
      val email = (signInPresenter.view as SignInFragment?)?.getEmail()

      val signInView = signInPresenter.view as SignInFragment?
      if (signInView != null) {
        val emailSuccess = signInView.validateEmail(signInView.et_email.text, signInView.tv_error_email)
        if (!emailSuccess) {
          signInView.tv_error_email.visibility = View.VISIBLE
        }

        // A reset email is sent only when the address validates and is non-empty; signOut here
        // just hides both error labels before loading is shown.
        if (emailSuccess && !email.isNullOrEmpty()) {
          signInPresenter.view?.signOut()
          (signInPresenter.view as BaseFragmentView?)?.showLoading(R.string.str_loading)
          signInPresenter.auth.sendPasswordResetEmail(email).addOnCompleteListener(ForgotPasswordListener(signInPresenter))
        }
      }
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    arguments?.let {
      animalType = it.getInt("ANIMAL_TYPE", 4)
    }



  }
  // In this class signOut only hides the two error labels.
  override fun signOut() {

    tv_error_email.visibility = View.GONE
    tv_error_password.visibility = View.GONE

  }

  // Both checks always run so each failing field shows its own label; for example, an invalid
  // email with an empty password shows both labels and returns false. Labels are only made visible
  // here, never hidden.
  override fun resetUi(): Boolean {

    // Email
    val emailSuccess = validateEmail(et_email.text, tv_error_email)
    if (!emailSuccess) {
      tv_error_email.visibility = View.VISIBLE
    }

    // Any non-empty password passes; only an empty one sets the field-error text and fails.
    var passwordSuccess = true

    // Password
    if (et_password.text!!.toString().isEmpty()) {
      tv_error_password.text = getString(R.string.str_field_error)
      passwordSuccess = false
    }
    if (!passwordSuccess) {
      tv_error_password.visibility = View.VISIBLE
    }

    return emailSuccess && passwordSuccess
  }















  // The presenter is destroyed and this fragment's component is removed before the base teardown.
  override fun onDestroyView() {
    presenter.destroy()

    AppHelpers.removeComponent(activity!!, SignInFragment::class.java)

    if (activity != null) {
      w.a(activity!!)
    }

    super.onDestroyView()
  }




  override fun getLayoutId(): Int = R.layout.fragment_sign_in

  override fun clearViews() {
  }


  // Navigation goes through the presenter's view, so with no attached view neither the keyboard
  // hide nor the push happens.
  override fun back() {
    val signInPresenter = presenter as SignInPresenter

    (signInPresenter.view as BaseFragmentView?)?.hideKeyboard()

    (signInPresenter.view as BaseFragmentView?)?.pushFragment(
      InterestFragment.newInstanceStart101()
    )
  }

  // Permission results are forwarded unchanged to the presenter.
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    (presenter as SignInPresenter).onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
