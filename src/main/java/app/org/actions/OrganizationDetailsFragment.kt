/*
 * Collects an organization's profile in a form and submits it as a pending organization. The
 * fragment is injected and attached to a ProfilePresenter when its view is created, and detached
 * when the view is destroyed. Click handlers reach the form again through that presenter's view.
 * Tapping done hides old errors (signOut) and validates the required fields and email (resetUi).
 * It then requires at least two qualifying answers among the social, website, government and
 * federation toggles. Only when both checks pass and the network is available is an
 * OrganizationModel built from the fields and handed to createPendingOrganization, with callbacks
 * for navigation and for errors.
 */
package app.org.actions

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.dialog.CountryPicker
import app.login.LoginController
import app.media.store.PetMediaStore
import app.org.actions.contract.OrganizationSelectContract
import app.remote.firestore.FirestoreDataRepository
import app.resources.ResourceIds
import app.ui.ViewUtils as AppUtils
import app.ui.PhoneNumberFormatter as PhoneTextWatcher
import app.ui.base.BackKeyListener
import app.ui.base.BaseFragment
import app.ui.base.FieldValidator
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.OrganizationModel
import app.log.Log
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class OrganizationDetailsFragment : FieldValidator(), ProfileView {

    /**
     * The formatter currently attached to the phone field. It is kept so setCountryCode can remove
     * it before attaching one for a new code.
     */
    private var phoneTextWatcher: PhoneTextWatcher? = null

    @Inject
    lateinit var presenter: ProfilePresenter

    override fun getLayoutId(): Int = R.layout.fragment_organization_details

    /**
     * The presenter is detached before the injection component is removed, so it stops holding
     * this view before its graph is dropped.
     */
    override fun onDestroyView() {
        presenter.detachView()
        activity!!.removeComponent(OrganizationDetailsFragment::class.java)
        super.onDestroyView()
    }

    /**
     * onViewCreated already reads the presenter, so the component is injected before the view too.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity!!.resolveComponent(OrganizationDetailsFragment::class.java) as OrganizationSelectContract?)
            ?.inject(this)
        // Attaching right after injection makes presenter.view point at this fragment.
        // onViewCreated and every click handler read the form through that reference.
        presenter.attachView(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Each start resolves the component and injects again, attaches this view to the presenter
     * just injected, and then calls destroy() on it.
     */
    override fun onStart() {
        super.onStart()
        (activity!!.resolveComponent(OrganizationDetailsFragment::class.java) as OrganizationSelectContract?)
            ?.inject(this)
        presenter.attachView(this)
        presenter.destroy()
    }

    /**
     * The toolbar shows the organization logo, with empty menu id and listener lists.
     */
    override fun createToolbarConfig(): MenuItemConfig =
        MenuItemConfig(R.id.toolbar_logo_organization, -1, -1, ArrayList<Int>(),
            ArrayList<MenuItem.OnMenuItemClickListener>(), false, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus is taken in touch mode so the view receives key events, letting BackKeyListener
        // run refreshView on back.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener { (presenter as ProfilePresenterImpl).refreshView() })
        // All three clickable views share ButtonClickListener, which dispatches on the clicked
        // view's id.
        view.findViewById<RelativeLayout>(ResourceIds.rel_btn_org_done).setOnClickListener(
            ButtonClickListener(
                this))
        view.findViewById<RelativeLayout>(ResourceIds.rel_btn_country_code).setOnClickListener(
            ButtonClickListener(
                this))
        view.findViewById<ImageView>(ResourceIds.ivBack).setOnClickListener(ButtonClickListener(
            this))
        (presenter as ProfilePresenterImpl).view?.let {
            (it as OrganizationDetailsFragment).setCountryCode("+1", "ca".uppercase())
        }
        // Each switch controls the visibility of its own text field. The government switch has no
        // field and is only read on submit.
        bindToggle(view.findViewById(ResourceIds.switch_facebook_page),
            view.findViewById(ResourceIds.et_facebook_page))
        bindToggle(view.findViewById(ResourceIds.switch_instagram_page),
            view.findViewById(ResourceIds.et_instagram_page))
        bindToggle(view.findViewById(ResourceIds.switch_website_page),
            view.findViewById(ResourceIds.et_website_page))
        bindToggle(view.findViewById(ResourceIds.switch_federation),
            view.findViewById(ResourceIds.et_federation))
    }

    /**
     * Here signOut only hides the six error labels, so each validation pass starts with none
     * visible. resetUi then shows the ones that fail again.
     */
    override fun signOut() {
        requireView().findViewById<TextView>(ResourceIds.tv_error_org_name).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.tv_error_org_city).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.tv_error_org_state).visibility = View.GONE
        requireView().findViewById<TextView>(ResourceIds.tv_error_org_country).visibility =
                View.GONE
        requireView().findViewById<TextView>(ResourceIds.tv_error_phone_parent).visibility =
                View.GONE
        requireView().findViewById<TextView>(ResourceIds.email_error).visibility = View.GONE
    }

    /**
     * Every check runs instead of stopping at the first failure, so all failing fields show their
     * errors together. It returns true only if name, city, state, country and email all pass.
     */
    override fun resetUi(): Boolean {
        val name = requireView().findViewById<EditText>(ResourceIds.et_org_name).text
        val nameError = requireView().findViewById<TextView>(ResourceIds.tv_error_org_name)
        val isValidedName =
            validateRequired(name, nameError).also { if (!it) nameError.visibility = View.VISIBLE }
        val city = requireView().findViewById<EditText>(ResourceIds.et_org_city).text
        val cityError =
            requireView().findViewById<TextView>(ResourceIds.tv_error_org_city)
        val isValidedCity =
            validateRequired(city, cityError).also {
                if (!it) cityError.visibility = View.VISIBLE
            }
        val state = requireView().findViewById<EditText>(ResourceIds.et_org_state).text
        val stateError = requireView().findViewById<TextView>(ResourceIds.tv_error_org_state)
        val isValidatedState =
            validateRequired(state, stateError).also {
                if (!it) stateError.visibility = View.VISIBLE
            }

        val country = requireView().findViewById<EditText>(ResourceIds.et_org_country).text
        val countryError =
            requireView().findViewById<TextView>(ResourceIds.tv_error_org_country)
        val isValidatedCountry =
            validateRequired(country, countryError).also {
                if (!it) countryError.visibility = View.VISIBLE
            }
        val email = requireView().findViewById<EditText>(ResourceIds.email).text
        val emailError =
            requireView().findViewById<TextView>(ResourceIds.email_error)
        var isEmailValid = false
        if (email.toString().isEmpty()) {
            isEmailValid = false
            emailError.text = getString(R.string.str_field_error)
        } else {
            val matcher: Matcher =
                Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
                    Pattern.CASE_INSENSITIVE).matcher(email.toString())
            isEmailValid = matcher.find()
            if (!isEmailValid) {
                emailError.text = getString(R.string.str_incorrect_email)
            }
        }
        // Both failure paths above only set the message text; the label is made visible here.
        if (!isEmailValid) {
            emailError.visibility = View.VISIBLE
        }
        return isValidedName && isValidedCity && isValidatedState && isValidatedCountry && isEmailValid
    }

    override fun hideProgress() {
        detachView()
    }

    /**
     * clearViews and destroy do nothing for this view.
     */
    override fun clearViews() {
    }

    override fun destroy() {
    }

    /**
     * Takes a dial code such as +1 and an ISO code. The formatter receives the code with +
     * stripped, so +1 passes 1 to parseCountryCode.
     */
    fun setCountryCode(code: String, iso: String) {
        requireView().findViewById<TextView>(ResourceIds.tv_country_code).text = code
        Log.log("code = $code, iso = $iso")
        // Removing the previous watcher first keeps a single formatter on the phone field;
        // otherwise each code change would add another one.
        phoneTextWatcher?.let {
            requireView().findViewById<EditText>(ResourceIds.text_phone)
                .removeTextChangedListener(it)
        }
        phoneTextWatcher = PhoneTextWatcher(activity,
            iso,
            AppUtils.parseCountryCode(code.replace("+", "")))
        requireView().findViewById<EditText>(ResourceIds.text_phone)
            .addTextChangedListener(phoneTextWatcher)
        // The phone text is cleared so the number is typed again under the new formatter.
        requireView().findViewById<EditText>(ResourceIds.text_phone).setText("")
    }

    /**
     * Pairs a switch with the text field it reveals and clears; see SwitchToggleListener.
     */
    fun bindToggle(toggle: Switch, text: EditText) {
        toggle.setOnCheckedChangeListener(SwitchToggleListener(text))
    }

    /**
     * A nested listener that holds the fragment only to reach its presenter. The form, activity
     * and fragment methods are then read through presenter.view.
     */
    class ButtonClickListener(private val item: OrganizationDetailsFragment) :
            View.OnClickListener {

        override fun onClick(p0: View) {
            when (p0.id) {
                // Opens the country picker on the activity of the presenter's view; nothing
                // happens if that view or activity is null. A selection goes to
                // CountrySelectedHandler and a cancel goes to NoopAction.
                ResourceIds.rel_btn_country_code -> {
                    val presenter: ProfilePresenterImpl = item.presenter as ProfilePresenterImpl
                    (presenter.view as BaseFragment?)?.activity?.let {
                        CountryPicker.getInstance()
                            .showCountryPicker(it,
                                CountrySelectedHandler(presenter),
                                NoopAction)
                    }
                }

                ResourceIds.ivBack -> {
                    val presenter: ProfilePresenterImpl = item.presenter as ProfilePresenterImpl
                    presenter.refreshView()
                }

                // Submit order: clear errors, validate the fields, count toggle answers, then
                // either save or show a single error dialog.
                ResourceIds.rel_btn_org_done -> {
                    val presenter: ProfilePresenterImpl = item.presenter as ProfilePresenterImpl
                    val view =
                        presenter.view as? LoginController
                    view?.signOut()
                    // If the presenter's view is not a LoginController, validation counts as
                    // failed.
                    val isValide = view?.resetUi() ?: false
                    var atLeastTwoQuestionsAreTrue = false
                    val viewOrganization = presenter.view as? OrganizationDetailsFragment
                    viewOrganization?.run {
                        // Facebook, Instagram, website and federation each add one only when their
                        // switch is checked and validateConditional accepts the text. The
                        // government switch adds one just for being checked. For example, Facebook
                        // on with an accepted page plus government on gives 2 and passes, while
                        // Facebook alone gives 1.
                        var countQuestion = 0
                        if (validateConditional(this.requireView()
                                .findViewById<EditText>(ResourceIds.et_facebook_page)
                                .text,
                                this.requireView()
                                    .findViewById<TextView>(ResourceIds.tv_error_facebook_page),
                                this.requireView()
                                    .findViewById<Switch>(ResourceIds.switch_facebook_page)) &&
                            this.requireView().findViewById<Switch>(ResourceIds.switch_facebook_page).isChecked
                        ) {
                            countQuestion++
                        }
                        if (validateConditional(this.requireView()
                                .findViewById<EditText>(ResourceIds.et_instagram_page)
                                .text,
                                this.requireView()
                                    .findViewById<TextView>(ResourceIds.tv_error_instagram_page),
                                this.requireView()
                                    .findViewById<Switch>(ResourceIds.switch_instagram_page)) &&
                            this.requireView().findViewById<Switch>(ResourceIds.switch_instagram_page).isChecked
                        ) {
                            countQuestion++
                        }
                        if (validateConditional(this.requireView()
                                .findViewById<EditText>(ResourceIds.et_website_page).text,
                                this.requireView()
                                    .findViewById<TextView>(ResourceIds.tv_error_website_page),
                                this.requireView()
                                    .findViewById<Switch>(ResourceIds.switch_website_page)) &&
                            this.requireView().findViewById<Switch>(ResourceIds.switch_website_page).isChecked
                        ) {
                            countQuestion++
                        }
                        val switchRegisteredGovernment =
                            this.requireView().findViewById<Switch>(ResourceIds
                                .switch_registered_government)
                        if (switchRegisteredGovernment.isChecked) {
                            countQuestion++
                        }
                        if (validateConditional(this.requireView()
                                .findViewById<EditText>(ResourceIds.et_federation).text,
                                this.requireView()
                                    .findViewById<TextView>(ResourceIds.tv_error_federation),
                                this.requireView()
                                    .findViewById<Switch>(ResourceIds.switch_federation)) &&
                            this.requireView().findViewById<Switch>(ResourceIds.switch_federation).isChecked
                        ) {
                            countQuestion++
                        }
                        // Stays false when presenter.view is not this fragment type, and that
                        // blocks saving.
                        atLeastTwoQuestionsAreTrue = countQuestion >= 2
                    }
                    // The two-answer message takes priority: with fewer than two answers it shows
                    // even when required fields also failed. The fields message appears only when
                    // the answers pass and the fields do not.
                    if (isValide && atLeastTwoQuestionsAreTrue) {
                        if (!AppUtils.isNetworkAvailable(presenter.context))
                            (presenter.view as BaseFragment?)?.showNetworkError()
                        else {
                            // A random UUID becomes the id. The phone value joins the country-code
                            // label and the phone text, for example +1 followed by the typed
                            // number, and passes the result to extractDigits. owner_id is the
                            // current user's uuid from the store, or null when there is no user.
                            val org = OrganizationModel(UUID.randomUUID().toString(),
                                viewOrganization?.requireView()
                                    ?.findViewById<EditText>(ResourceIds.et_org_name)?.text?.toString(),
                                viewOrganization?.requireView()
                                    ?.findViewById<EditText>(ResourceIds.email)?.text?.toString(),
                                viewOrganization?.requireView()
                                    ?.findViewById<EditText>(ResourceIds.et_org_address)
                                    ?.text?.toString(),
                                viewOrganization?.requireView()
                                    ?.findViewById<EditText>(ResourceIds.et_org_city)?.text?.toString(),
                                viewOrganization?.requireView()
                                    ?.findViewById<EditText>(ResourceIds.et_org_state)?.text?.toString(),
                                viewOrganization?.requireView()
                                    ?.findViewById<EditText>(ResourceIds.et_org_country)
                                    ?.text?.toString(),
                                viewOrganization?.extractDigits(
                                    "${viewOrganization.requireView()
                                        .findViewById<TextView>(ResourceIds.tv_country_code).text}${
                                    viewOrganization.requireView()
                                        .findViewById<EditText>(ResourceIds.text_phone)
                                        .text}"),
                                viewOrganization?.requireView()
                                    ?.findViewById<EditText>(ResourceIds.et_org_contact)
                                    ?.text?.toString(),
                                owner_id =
                                (presenter.store as PetMediaStore).getUser()?.userUuid)
                            // Optional links are set only when non-empty; otherwise the model
                            // keeps its own value. Fields whose switch is off were cleared by
                            // SwitchToggleListener, so they are skipped here.
                            if (!viewOrganization?.requireView()
                                    ?.findViewById<EditText>(ResourceIds
                                        .et_facebook_page)?.text?.toString().isNullOrEmpty()
                            ) {
                                org.facebookPage = viewOrganization?.requireView()
                                    ?.findViewById<EditText>(ResourceIds
                                        .et_facebook_page)?.text?.toString()
                            }
                            if (!viewOrganization?.requireView()?.findViewById<EditText>(ResourceIds
                                    .et_instagram_page)?.text?.toString().isNullOrEmpty()
                            ) {
                                org.instagramPage = viewOrganization?.requireView()?.findViewById<EditText>(ResourceIds
                                    .et_instagram_page)?.text?.toString()
                            }
                            if (!viewOrganization?.requireView()?.findViewById<EditText>(ResourceIds
                                    .et_website_page)?.text?.toString().isNullOrEmpty()
                            ) {
                                org.websitePage = viewOrganization?.requireView()?.findViewById<EditText>(ResourceIds
                                    .et_website_page)?.text?.toString()
                            }
                            // Government is always written, and is false when the switch cannot be
                            // read.
                            org.isGovernment =
                                viewOrganization?.requireView()?.findViewById<Switch>(ResourceIds
                                    .switch_registered_government)?.isChecked ?: false
                            if (!viewOrganization?.requireView()?.findViewById<EditText>(ResourceIds
                                    .et_federation)?.text?.toString().isNullOrEmpty()
                            ) {
                                org.federation = viewOrganization?.requireView()?.findViewById<EditText>(ResourceIds
                                    .et_federation)?.text?.toString()
                            }
                            (presenter.view as BaseFragment?)?.showMessageRes(R.string.str_loading)
                            (presenter.settings as FirestoreDataRepository).createPendingOrganization(
                                org,
                                NavigateToMainAction(presenter),
                                ErrorHandler(presenter))
                        }
                    } else if (!atLeastTwoQuestionsAreTrue) {
                        (presenter.view as BaseFragment?)?.showError(presenter.context.getString(R.string.str_validation_error),
                            null,
                            presenter.context.getString(R.string.str_alert_two_or_more_question_try_again))
                    } else (presenter.view as BaseFragment?)?.showError(presenter.context.getString(R.string.str_validation_error),
                        null,
                        presenter.context.getString(R.string.str_fields_validate_error))
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * An inner class so that FocusRunnable can reach the fragment's showKeyboard.
     */
    inner class SwitchToggleListener(val text: EditText) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(toggle: CompoundButton?, isChecked: Boolean) {
            // Turning the switch on shows and focuses the field and asks for the keyboard after
            // 500 ms. Turning it off hides the field.
            if (isChecked) {
                text.visibility = View.VISIBLE
                text.requestFocus()
                // Handler() binds to the calling thread's looper, which is the UI thread for this
                // listener, so the runnable runs there.
                Handler().postDelayed(FocusRunnable(), 500)
            } else {
                text.visibility = View.GONE
            }
            // Clearing in both directions leaves an unchecked field empty, so submit sets no link
            // for it, and a re-checked field starts blank.
            text.setText("")
        }

        inner class FocusRunnable : Runnable {
            override fun run() {
                this@OrganizationDetailsFragment.showKeyboard(text)
            }
        }
    }

    companion object {
        /**
         * A plain constructor call; no arguments bundle is set.
         */
        @JvmStatic
        fun newInstance() =
            OrganizationDetailsFragment()
    }
}
