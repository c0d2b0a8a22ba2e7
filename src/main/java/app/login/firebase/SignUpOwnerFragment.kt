/*
 * Owner sign-up screen. It validates the form, wires its buttons to OptionClickListener indices,
 * and rebuilds the phone-number formatter when a country is picked. Dependencies are injected from
 * a component held by the activity, and only then is the presenter attached; when the view is
 * destroyed the presenter is detached and the component removed. Most logic reaches
 * SignUpPresenter by casting the presenter field, so that field must hold a SignUpPresenter.
 */
package app.login.firebase

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import app.media.store.PetMediaStore
import app.interest.screen.InterestFragment
import app.login.EmailLoginComponent
import app.login.EmailLoginComponentBuilder
import app.login.firebase.di.SignUpView
import app.ui.PhoneNumberFormatter as PhoneTextWatcher
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.ui.base.BackKeyListener
import app.ui.base.BaseFragment
import app.ui.base.FieldValidator
import app.ui.menu.MenuItemConfig
import app.ui.ViewUtils
import com.tordavik.cages.alarm.R
import kotlinx.android.synthetic.main.fragment_sign_up_owner.*
import app.log.Log as Log2
import java.util.ArrayList

class SignUpOwnerFragment : FieldValidator(), EmailLoginComponent {

    /**
     * Set by inject; reading it before injectDependencies has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: EmailLoginComponentBuilder
    /**
     * Kept so the current formatter can be removed before a new country's formatter is added.
     */
    private var phoneWatcher: PhoneTextWatcher? = null
    /**
     * Read by SignInCompleteListener: while false, referral fields are written into the new user.
     */
    var hasReferrer: Boolean = false

    override fun getLayoutId() = R.layout.fragment_sign_up_owner

    override fun clearViews() {
    }

    override fun onDestroyView() {
        presenter.detachView()
        // The component is keyed by this class, the same key used to resolve it in
        // injectDependencies.
        activity!!.removeComponent(SignUpOwnerFragment::class.java)
        super.onDestroyView()
    }

    override fun injectDependencies() {
        // If no component resolves, inject is skipped and the next line throws because presenter
        // stays uninitialized.
        activity!!.resolveComponent<SignUpView>(SignUpOwnerFragment::class.java)?.inject(this)
        presenter.attachView(this)
    }

    override fun createToolbarConfig(): MenuItemConfig =
        MenuItemConfig(R.id.toolbar_logo, -1, -1,
                ArrayList<Int>(),
                ArrayList<MenuItem.OnMenuItemClickListener>(),
                true,
                View.OnClickListener {
                    navigateBack()
                })

    fun getEmail() = text_email.text.toString()

    override fun navigateBack() {
        val signUpPresenter = presenter as SignUpPresenter
        (signUpPresenter.view as BaseFragment?)?.hideKeyboard()
        // Goes to the 102 start screen only when there is both a Firebase current user and a
        // stored user (as set by SignUpSuccessAction); otherwise it goes to the 101 start screen.
        if (signUpPresenter.auth.currentUser != null
                && (signUpPresenter.repository as PetMediaStore).user != null) {
            (signUpPresenter.view as BaseFragment?)?.replaceFragment(InterestFragment.newInstanceStart102())
        } else {
            (signUpPresenter.view as BaseFragment?)?.replaceFragment(InterestFragment.newInstanceStart101())
        }
    }

    /**
     * Here signing out only hides all six error labels.
     */
    override fun signOut() {
        tv_error_sign_up_owner.visibility = View.GONE
        tv_error_name_owner.visibility = View.GONE
        tv_error_email_owner.visibility = View.GONE
        tv_error_phone_owner.visibility = View.GONE
        tv_error_password_owner.visibility = View.GONE
        tv_error_password_confirm_owner.visibility = View.GONE
    }

    /**
     * Validates the form and returns true only if name, email, phone, password and confirmation
     * all pass; each failing field's error label is made visible.
     */
    override fun resetUi(): Boolean {

        var isValid = true

        // A failed code check shows its error but does not fail the form
        if (!validateCode(shelter_code_name.text, tv_error_sign_up_owner)) {
            tv_error_sign_up_owner.visibility = View.VISIBLE
        }
        if (!validateNotBlank(text_name.text, tv_error_name_owner)) {
            tv_error_name_owner.visibility = View.VISIBLE
            isValid = false
        }
        if (!validateEmail(text_email.text, tv_error_email_owner)) {
            tv_error_email_owner.visibility = View.VISIBLE
            isValid = false
        }

        // The phone is checked as the country code followed directly by the local digits.
        val phoneStr = tv_country_code.text.toString() + "" + text_phone.text.toString()
        if (!validatePhone(phoneStr, tv_error_phone_owner)) {
            tv_error_phone_owner.visibility = View.VISIBLE
            isValid = false
        }

        // Throws if the password field's text is null.
        if (!validatePassword(text_password.text!!, tv_error_password_owner)) {
            tv_error_password_owner.visibility = View.VISIBLE
            isValid = false
        }

        // A mismatch sets the confirmation label's message text explicitly before showing it.
        if (text_password.text.toString() != text_password_confirm.text.toString()) {
            tv_error_password_confirm_owner.text = getString(R.string.str_pass_confirmation_error)
            tv_error_password_confirm_owner.visibility = View.VISIBLE
            isValid = false
        }

        return isValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val onBackClick: () -> Unit = {
            navigateBack()
        }

        // The view must be focusable and focused to receive the back key through its key listener.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener(onBackClick))

        text_click_not_code.setOnClickListener(
                OptionClickListener(0, this)
        )
        rel_btn_enter_owner.setOnClickListener(
                OptionClickListener(1, this)
        )
        // Done on the confirm field hides the keyboard, runs sign-up 500 ms later, and returns
        // true to consume the action; other actions are not consumed.
        text_password_confirm.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                // A Handler created without a looper posts to the calling thread's looper, here
                // the UI thread.
                Handler().postDelayed({
                    (presenter as SignUpPresenter).signUp()
                }, 500)
                true
            } else false
        }
        rel_btn_country_code.setOnClickListener(
                OptionClickListener(2, this)
        )
        presenter.destroy()
    }

    /**
     * Called with the dial code such as "+44": the "+" is stripped and "44" goes to
     * parseCountryCode for the new formatter.
     */
    fun showCountryCode(countryCode: String, iso: String) {
        tv_country_code.text = countryCode
        Log2.debug("code = $countryCode, iso = $iso")
        if (phoneWatcher != null) {
            text_phone.removeTextChangedListener(phoneWatcher)
        }
        phoneWatcher = PhoneTextWatcher(activity,
                iso,
                ViewUtils.parseCountryCode(countryCode.replace("+", "")))
        text_phone.addTextChangedListener(phoneWatcher)
        // Clearing after attaching the new formatter leaves no digits that were formatted for the
        // previous country.
        text_phone.setText("")
    }

    companion object {

        @JvmStatic
        fun newInstance(): SignUpOwnerFragment {
            return SignUpOwnerFragment()
        }
    }

}
