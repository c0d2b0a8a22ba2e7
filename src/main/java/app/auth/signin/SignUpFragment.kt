/*
 * Sign-up form screen that checks every field, shows a label beside each field that fails, and
 * hands submission to the injected presenter, which is cast to SignInPresenter. injectDependencies
 * pulls a component registered under this class from the activity and attaches the presenter.
 * onDestroyView detaches the presenter and removes that component. A "no code" dialog can make the
 * shelter code optional. A country picker feeds setCountryCode, which swaps the phone formatter.
 * destroy is the single exit: it is reached from the toolbar and the back key, and picks an
 * InterestFragment variant from the sign-in state.
 */
package app.auth.signin

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog.ButtonDialog
import app.dialog.CountryPicker
import app.interest.screen.InterestFragment
import app.login.GoogleLoginComponent
import app.login.GoogleLoginComponentBuilder
import app.login.email.di.SignInContract
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.ui.PhoneNumberFormatter as PhoneTextWatcher
import app.media.store.PetMediaStore
import app.ui.ViewUtils
import app.ui.base.BackKeyListener
import app.ui.base.BaseFragment
import app.ui.base.FieldValidator
import app.ui.menu.MenuItemConfig
import app.log.Log as Log2
import com.google.android.material.textfield.TextInputEditText
import com.tordavik.cages.alarm.R
import javax.inject.Inject

class SignUpFragment : FieldValidator(), GoogleLoginComponent {

    /**
     * Set to true only by the positive button of the "no code" dialog. Once true, resetUi accepts
     * an invalid shelter code, although the code's error label is still shown.
     */
    var shelterCodeOptional = false

    /**
     * Kept so that setCountryCode can remove the previous formatter before adding a new one, which
     * stops two watchers from editing the phone field together.
     */
    private var phoneTextWatcher: PhoneTextWatcher? = null

    override fun onDestroyView() {

        // Detaching happens before the component is removed and before the superclass tears the
        // view down.
        presenter.detachView()

        activity!!.removeComponent(SignUpFragment::class.java)

        super.onDestroyView()
    }

    /**
     * The component is looked up under SignUpFragment::class.java. If none is found, nothing is
     * injected, and presenter.attachView then throws because the lateinit presenter is still
     * unset.
     */
    override fun injectDependencies() {

        (activity!!.resolveComponent(SignUpFragment::class.java) as SignInContract?)?.inject(this)

        presenter.attachView(this)
    }

    /**
     * The toolbar's click listener routes through destroy, the same exit the back key uses.
     */
    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(R.id.toolbar_logo, -1, -1, arrayListOf<Int>(), arrayListOf<MenuItem.OnMenuItemClickListener>(), true,
                View.OnClickListener { destroy() })
    }

    /**
     * Read from the view on every access, so it always reflects the current input. requireView
     * throws if the view does not exist.
     */
    val email: String
        get() = requireView().findViewById<EditText>(R.id.text_email).text.toString()
    /**
     * Declared as GoogleLoginComponentBuilder, but this class casts it to SignInPresenter in
     * several places, so the injected object must be a SignInPresenter.
     */
    @Inject
    lateinit var presenter: GoogleLoginComponentBuilder

    val shelterCodeName: String
        get() = requireView().findViewById<EditText>(R.id.shelter_code_name).text.toString()
    /**
     * The result of the same cast as elsewhere supplies the view, auth and store. If Firebase has
     * a current user and the store, cast to PetMediaStore, holds a user, newInstanceStart102 is
     * shown. Otherwise newInstanceStart101 is shown.
     */
    override fun destroy() {

        val signInPresenter = presenter as SignInPresenter

        (signInPresenter.view as BaseFragment?)?.hideKeyboard()

        if (signInPresenter.firebaseAuth.currentUser != null && (signInPresenter.userStore as PetMediaStore).user != null) {
            (signInPresenter.view as BaseFragment?)?.replaceFragment(InterestFragment.newInstanceStart102())
        } else {
            (signInPresenter.view as BaseFragment?)?.replaceFragment(InterestFragment.newInstanceStart101())
        }
    }

    /**
     * Hides all six error labels. resetUi only ever makes labels visible, so running this first is
     * what clears errors left from an earlier attempt.
     */
    override fun signOut() {

        requireView().findViewById<TextView>(R.id.tv_error_shelter_code_parent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error_name_parent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error_email_parent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error_phone_parent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error_password_confirm_parent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_error_password_create_parent).visibility = View.GONE
    }

    /**
     * Runs every check in turn with no early exit, so each failing field shows its label in one
     * pass. Only the combined result decides success.
     */
    override fun resetUi(): Boolean {

        val CodeEt = requireView().findViewById<EditText>(R.id.shelter_code_name)
        val shelterCodeIsValid = validateCode(CodeEt.text,
                requireView().findViewById(R.id.tv_error_shelter_code_parent))

        if (!shelterCodeIsValid) {
            requireView().findViewById<TextView>(R.id.tv_error_shelter_code_parent).visibility = View.VISIBLE
        }

        // Example: with an empty shelter code and shelterCodeOptional true, the code label becomes
        // visible, yet shelterCodeValid is true and the form can still pass.
        val shelterCodeValid = shelterCodeOptional || shelterCodeIsValid

        val nameEt = requireView().findViewById<EditText>(R.id.text_name)
        val nameIsValid = validateNotBlank(nameEt.text,
                requireView().findViewById(R.id.tv_error_name_parent))

        if (!nameIsValid) {
            requireView().findViewById<TextView>(R.id.tv_error_name_parent).visibility = View.VISIBLE
        }

        val emailEt = requireView().findViewById<EditText>(R.id.text_email)
        val emailIsValid = validateEmail(emailEt.text,
                requireView().findViewById(R.id.tv_error_email_parent))

        if (!emailIsValid) {
            requireView().findViewById<TextView>(R.id.tv_error_email_parent).visibility = View.VISIBLE
        }

        val countryCodeTv = requireView().findViewById<TextView>(R.id.tv_country_code)
        val countryCode = countryCodeTv.text.toString()
        val phoneTxt = requireView().findViewById<EditText>(R.id.text_phone).text.toString()
        // The phone number is checked with its country prefix. For example, "+1" followed by
        // "5551234567" is checked as "+15551234567".
        val phoneNumber = countryCode + phoneTxt
        val phoneIsValid = validatePhone(phoneNumber,
                requireView().findViewById(R.id.tv_error_phone_parent))

        if (!phoneIsValid) {
            requireView().findViewById<TextView>(R.id.tv_error_phone_parent).visibility = View.VISIBLE
        }

        val passET = requireView().findViewById<TextInputEditText>(R.id.text_password)
        val passwordIsValid = validatePassword(passET.text!!,
                requireView().findViewById(R.id.tv_error_password_create_parent))

        if (!passwordIsValid) {
            requireView().findViewById<TextView>(R.id.tv_error_password_create_parent).visibility = View.VISIBLE
        }

        // This is an exact, case-sensitive comparison of the two raw texts.
        val passwordsMatch = requireView().findViewById<TextInputEditText>(R.id.text_password).text.toString() ==
                requireView().findViewById<TextInputEditText>(R.id.text_password_confirm).text.toString()

        if (!passwordsMatch) {
            // The mismatch message is written each time, so this label always shows the
            // confirmation text when it is visible.
            requireView().findViewById<TextView>(R.id.tv_error_password_confirm_parent).text = getString(R.string.str_pass_confirmation_error)
            requireView().findViewById<TextView>(R.id.tv_error_password_confirm_parent).visibility = View.VISIBLE
        }

        // The form passes only if all six flags are true. The shelter code flag is the one relaxed
        // by shelterCodeOptional.
        return shelterCodeValid && nameIsValid && emailIsValid
                && phoneIsValid && passwordIsValid && passwordsMatch
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The root view needs focus in touch mode to receive key events, which makes the back key
        // reach BackKeyListener and so destroy.
        view.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(BackKeyListener { destroy() })
        }

        requireView().findViewById<TextView>(R.id.text_click_not_code).setOnClickListener {

            // The fragment is taken from the presenter's attached view rather than this, so
            // nothing happens while no view is attached.
            val fragment = (presenter as SignInPresenter).view as SignUpFragment?
            if (fragment != null) {
                fragment.getText(R.string.dialog_no_code_header).toString()
                val message = fragment.getText(R.string.dialog_no_code_message).toString()
                val noCode = fragment.getText(R.string.dialog_no_code).toString()
                val cancel = fragment.getText(R.string.dialog_cancel).toString()

                // The dialog is built once and reused on later clicks
                if (fragment.dialog == null) {
                    val buttonDialog = ButtonDialog(fragment.context!!, null, message, noCode, cancel, null, R.color.color_blue)
                    buttonDialog.setClickListener(buttonDialog.positiveButton) {
                        // This only marks the code as optional and closes the dialog. The user
                        // still has to submit the form again.
                        fragment.shelterCodeOptional = true
                        fragment.dialog?.dismiss()
                    }
                    buttonDialog.setClickListener(buttonDialog.negativeButton) {
                        fragment.dialog?.dismiss()
                    }
                    fragment.dialog = buttonDialog.buildDialog()
                }
                fragment.dialog?.show()
            }
        }

        // The enter button calls attemptSignIn at once.
        requireView().findViewById<RelativeLayout>(R.id.rel_btn_enter_foster_parent).setOnClickListener { (presenter as SignInPresenter).attemptSignIn() }

        requireView().findViewById<TextInputEditText>(R.id.text_password_confirm).setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {

                hideKeyboard()

                // The keyboard action waits 500 ms after hiding the keyboard before calling
                // attemptSignIn. The no-argument Handler posts to the current thread's looper.
                Handler().postDelayed({ (presenter as SignInPresenter).attemptSignIn() }, 500)

                // Returning true consumes the done action, so the system does not also handle it.
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        requireView().findViewById<RelativeLayout>(R.id.rel_btn_country_code).setOnClickListener {

            val signInPresenter = presenter as SignInPresenter
            val loginView = signInPresenter.view
            if (loginView != null) {
                val activity = (loginView as BaseFragment).activity
                if (activity != null) {
                    // CountryPicker receives a CountrySelectedCallback built on the presenter, and
                    // NoOpAction as its other action.
                    CountryPicker.show(activity, CountrySelectedCallback(signInPresenter), NoOpAction)
                }
            }
        }

        // presenter.destroy is called here, once all listeners are set, while the view is being
        // created.
        presenter.destroy()
    }

    /**
     * Example: code "+44" with iso "GB" builds a formatter from "GB" and the value that
     * parseCountryCode returns for "44".
     */
    fun setCountryCode(code: String, iso: String) {

        requireView().findViewById<TextView>(R.id.tv_country_code).text = code

        Log2.debug("code = $code, iso = $iso")

        // Without this removal, every country change would stack another formatter on the phone
        // field.
        if(phoneTextWatcher != null) requireView().findViewById<EditText>(R.id.text_phone).removeTextChangedListener(phoneTextWatcher)

        phoneTextWatcher = PhoneTextWatcher(activity, iso,
                ViewUtils.parseCountryCode(code.replace("+", "")))

        requireView().findViewById<EditText>(R.id.text_phone).addTextChangedListener(phoneTextWatcher)
        // The phone field is cleared so the new formatter starts from empty input instead of
        // digits formatted for the previous country.
        requireView().findViewById<EditText>(R.id.text_phone).setText("")
    }

    override fun getLayoutId(): Int = R.layout.fragment_sign_up_foster_parent

    override fun clearViews() {
    }

    companion object {
        /**
         * JvmStatic makes newInstance callable as a static method from Java.
         */
        @JvmStatic
        fun newInstance(): SignUpFragment {
            return SignUpFragment()
        }
    }
}
