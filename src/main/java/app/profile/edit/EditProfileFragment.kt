/*
 * Profile edit form. The user arrives through showUser, and the country picker and showCountryCode
 * set the dial code and the phone formatting. Apply runs save, which validates every field and
 * calls EditProfilePresenter.saveProfile only when all of them pass. The presenter is injected and
 * attached in onCreateView, and it is detached, with its component removed, in onDestroyView.
 * After a save, exit ends the activity with RESULT_OK; the Back key listener calls finishFragment,
 * which ends it without setting a result.
 */
package app.profile.edit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.account.password.contract.PasswordContract
import app.account.password.ui.ChangePasswordFragment
import app.dialog.CountryPicker
import app.drawables.CountryUtils
import app.ui.PhoneNumberFormatter as PhoneTextWatcher
import app.ui.ViewUtils
import app.ui.base.AppointmentRouter
import app.ui.base.BackKeyListener
import app.ui.base.FieldValidator
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel

/**
 * Edits the signed-in user: name, e-mail (the password is asked to re-authenticate), phone with its
 * country code and photo; opens the change of password. Apply saves through EditProfilePresenter.
 */
class EditProfileFragment : FieldValidator(), SupportScreenComponent {

    /**
     * Set by the component's inject in onCreateView; the attachView call right after it depends on
     * this.
     */
    lateinit var presenter: SupportScreenBuilder

    /**
     * The user being edited (the session's user); the presenter copies the form into it.
     */
    var user: UserModel? = null

    // 4 foster parent, 5 pet owner
    var caseType: Int = 4

    /**
     * Kept so the old formatter can be removed when the country changes; otherwise each change
     * would stack another watcher on the phone field.
     */
    private var phoneTextWatcher: PhoneTextWatcher? = null

    /**
     * Both must be granted before the photo picker opens.
     */
    private val photoPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    override fun getLayoutId(): Int = R.layout.fragment_edit_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing stored value both give 4.
        caseType = arguments?.getInt(ARG_CASE_TYPE, 4) ?: 4
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView runs again whenever the view is re-created, so the lists are emptied first
        // or the apply item would be added twice.
        menuIds.clear()
        menuListeners.clear()
        menuIds.add(R.id.menu_apply)
        menuListeners.add(MenuItem.OnMenuItemClickListener {
            save()
            // Returning false leaves the click unconsumed after save runs.
            false
        })
        backClickListener = SupportClickListener(this)
        (AppHelpers.resolveComponent(activity!!, EditProfileFragment::class.java) as PasswordContract?)?.inject(this)
        presenter.attachView(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
            R.id.toolbar_title,
            R.string.toolbar_edit_profile,
            R.menu.toolbar_menu_apply,
            ArrayList(menuIds),
            ArrayList(menuListeners),
            true,
            backClickListener)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view takes focus so its key listener receives the Back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener { finishFragment(this) })

        view.findViewById<View>(R.id.rel_btn_country_code).setOnClickListener {
            activity?.let {
                // The picked country goes to the presenter through CountryCodeCallback;
                // EmptyAction is passed as the second action.
                CountryPicker.getInstance().showCountryPicker(it, CountryCodeCallback(presenter as EditProfilePresenter), EmptyAction)
            }
        }
        view.findViewById<View>(R.id.iv_profile_photo).setOnClickListener {
            val host = activity ?: return@setOnClickListener
            // Request code 1132 is the one EditProfilePresenter.onRequestPermissionsResult handles.
            if (!ViewUtils.hasPermissions(host, photoPermissions)) {
                requestPermissions(photoPermissions, 1132)
            } else {
                (presenter as EditProfilePresenter).showPhotoPicker()
            }
        }
        view.findViewById<View>(R.id.rel_btn_change_password).setOnClickListener {
            hideKeyboard()
            (activity as AppointmentRouter?)?.setPresenter(ChangePasswordFragment.newInstance())
        }

        // fills the form with the signed-in user
        presenter.destroy()
    }

    /**
     * Fills the form with this user; the phone is stored as "<dial code> <number>".
     */
    fun showUser(user: UserModel) {
        // Stored even when there is no view, so save still has the user to copy into.
        this.user = user
        val root = view ?: return
        root.findViewById<EditText>(R.id.name_text).setText(user.name)
        root.findViewById<EditText>(R.id.email_text).setText(user.email)
        ViewUtils.loadImage(root.findViewById<ImageView>(R.id.iv_profile_photo), user.url)
        val phone = user.phone ?: ""
        val space = phone.indexOf(' ')
        // Example: "+44 123456" gives space 3, code "+44", dial "44" and number "123456". The ISO
        // code comes from the country whose dial code is "44", or is "CA" when none matches. A
        // phone without a leading "+" or without a space goes whole into the field, under the
        // default code label.
        if (phone.startsWith("+") && space > 0) {
            val code = phone.substring(0, space)
            val dial = code.removePrefix("+")
            val country = CountryUtils.getAllCountries(requireContext()).firstOrNull { it.dialCode == dial }
            showCountryCode(code, phone.substring(space + 1), country?.iso?.uppercase() ?: "CA")
        } else {
            showCountryCode(getString(R.string.label_country_code_default), phone, "CA")
        }
    }

    /**
     * Shows the dial code and formats the phone field for that country, with this number in it.
     */
    fun showCountryCode(code: String, phone: String, iso: String) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_country_code).text = code
        val phoneField = root.findViewById<EditText>(R.id.phone_text)
        // Removed before adding so only one formatter acts on the field.
        phoneTextWatcher?.let { phoneField.removeTextChangedListener(it) }
        phoneTextWatcher = PhoneTextWatcher(activity, iso, ViewUtils.parseCountryCode(code.replace("+", "")))
        phoneField.addTextChangedListener(phoneTextWatcher)
        // Set after the new watcher is attached, so the number is formatted for this country.
        phoneField.setText(phone)
    }

    /**
     * Checks name, e-mail and phone; a changed e-mail also needs the password. Then saves.
     */
    fun save() {
        hideKeyboard()
        val root = requireView()
        // Errors from an earlier attempt are hidden before checking again.
        listOf(R.id.tv_error_name, R.id.email_error, R.id.tv_error_password, R.id.tv_error_phone_parent).forEach {
            root.findViewById<TextView>(it).visibility = View.GONE
        }
        val nameError = root.findViewById<TextView>(R.id.tv_error_name)
        // Each check runs on its own rather than chained, so every bad field shows its error in
        // one pass.
        val nameIsValid = validateNotBlank(root.findViewById<EditText>(R.id.name_text).text, nameError)
        if (!nameIsValid) nameError.visibility = View.VISIBLE

        val email = root.findViewById<EditText>(R.id.email_text).text
        val emailError = root.findViewById<TextView>(R.id.email_error)
        val emailIsValid = validateEmail(email, emailError)
        if (!emailIsValid) emailError.visibility = View.VISIBLE

        // Dial code and number are joined without a space: "+44" and "123456" give "+44123456".
        val phone = root.findViewById<TextView>(R.id.tv_country_code).text.toString() +
                root.findViewById<EditText>(R.id.phone_text).text.toString()
        val phoneError = root.findViewById<TextView>(R.id.tv_error_phone_parent)
        val phoneIsValid = validatePhone(phone, phoneError)
        if (!phoneIsValid) phoneError.visibility = View.VISIBLE

        // The sign-in e-mail only changes after re-authenticating with the password.
        val emailChanged = email.toString() != FirebaseAuth.getInstance().currentUser?.email
        var password: String? = null
        var passwordIsValid = true
        // With no signed-in Firebase user the comparison is against null, so the e-mail counts as
        // changed and the password is required.
        if (emailChanged) {
            val passwordText = root.findViewById<EditText>(R.id.et_password).text
            val passwordError = root.findViewById<TextView>(R.id.tv_error_password)
            passwordIsValid = validateRequired(passwordText, passwordError)
            if (!passwordIsValid) passwordError.visibility = View.VISIBLE
            // Taken even when invalid, since it is used only if every check passes; it stays null
            // when the e-mail is unchanged.
            password = passwordText.toString()
        }

        // Nothing is saved unless every field, and the password when needed, is valid.
        if (nameIsValid && emailIsValid && phoneIsValid && passwordIsValid) {
            (presenter as EditProfilePresenter).saveProfile(password)
        }
    }

    /**
     * The profile was saved: my profile shows it again.
     */
    fun exit() {
        hideKeyboard()
        // RESULT_OK is what ProfilePresenter checks before showing the user again.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        (presenter as EditProfilePresenter).onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        // Detached, and the component removed, together with the view, matching the injection in
        // onCreateView, so a re-created view resolves the component again.
        presenter.detachView()
        AppHelpers.removeComponent(activity!!, EditProfileFragment::class.java)
        super.onDestroyView()
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    companion object {
        private const val ARG_CASE_TYPE = "com.tordavik.cages.presentation.profile.EditProfileFragment.CASE_TYPE"

        @JvmStatic
        fun create(caseType: Int): EditProfileFragment {
            val fragment = EditProfileFragment()
            // The case type goes into the arguments so onCreate reads it back after re-creation
            // too.
            fragment.arguments = Bundle().apply { putInt(ARG_CASE_TYPE, caseType) }
            return fragment
        }

        /**
         * Leaves the screen without saving.
         */
        @JvmStatic
        fun finishFragment(fragment: EditProfileFragment) {
            fragment.hideKeyboard()
            // No result is set, so the caller receives RESULT_CANCELED and ProfilePresenter does
            // nothing.
            fragment.activity?.finish()
        }
    }
}
