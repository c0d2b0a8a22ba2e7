/*
 * Shows a contact form that is filled from a JSON ContactModel passed in the arguments, switched
 * between editable and read-only by caseType, and read back into a ContactModel for the presenter.
 * onCreate reads the arguments and inject attaches the presenter. onViewCreated registers the
 * toolbar menu ids and listeners before calling the base class, then fills the fields, sets up the
 * phone prefix, validators and remove dialog, and calls updateToolbar last. The contact field is
 * shared: onViewCreated replaces it with the parsed model, and collectContact writes the form back
 * into that same object, so fields not on the form carry over.
 */
package app.contact.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.contacts.actions.contract.ContactsContract
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.dialog.ButtonDialog
import app.input.watcher.ItemTextViewValidationWatcher
import app.input.watcher.TextViewValidationWatcher
import app.ui.PhoneNumberFormatter as PhoneWatcher
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.validation.EmailValidator
import app.validation.NotBlankValidator
import app.validation.PhoneValidator
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.ContactModel
import com.tordavik.cages.data.models.toApptsType
import com.tordavik.cages.presentation.appts_common.type_of_appt.ChooseApptsTypeActivity
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import unnamed.ContactSubmitListener

class ContactEditFragment : BaseToolbarFragment(), ReportSubcomponent {

    /**
     * JSON of a ContactModel from the "MODEL" argument; when null, contact keeps its default empty
     * instance and the form starts blank.
     */
    private var model: String? = null
    private var contact: ContactModel = ContactModel()
    /**
     * The formatter currently attached to the phone field, kept so setCountryCode can remove it
     * before adding one for a new code, leaving only one attached.
     */
    private var phoneWatcher: PhoneWatcher? = null
    lateinit var presenter: ContactEditPresenter
    /**
     * Set from CASE_TYPE in onCreate, defaulting to 1 when the key is missing; it selects the
     * toolbar state, whether collectContact stamps createdAt, and whether the remove layout can
     * show.
     */
    @JvmField var caseType = -1
    /**
     * A value of 5 switches to the second set of strings and lets the phone be stored empty; it
     * defaults to 4 when the argument is missing.
     */
    var animalType = -1

    /** The remove dialog, built on first use. */
    private var navigator: AlertDialog? = null

    /** The fragment's view; only used while it exists. */
    private val rootView: View
        get() = requireView()

    companion object Factory {

    @JvmStatic
    fun newInstance(caseType: Int, model: String?, animalType: Int): ContactEditFragment {
        val fragment = ContactEditFragment()
        val args = Bundle()
        args.putInt("CASE_TYPE", caseType)
        args.putString("MODEL", model)
        args.putInt("ANIMAL_TYPE", animalType)
        fragment.arguments = args
        return fragment
    }

    }

    /**
     * The component is removed with the view and resolved again before the next one is inflated,
     * so injection runs once per view.
     */
    override fun onDestroyView() {
        // Detaching first means the presenter no longer holds this fragment once its view is gone.
        presenter.detachView()
        activity!!.removeComponent(ContactEditFragment::class.java)
        super.onDestroyView()
    }

    /**
     * presenter is lateinit, so the resolved component must set it before attachView runs; a null
     * component skips injection.
     */
    override fun inject() {
        val component = activity!!.resolveComponent<ContactsContract>(ContactEditFragment::class.java)
        component?.inject(this)
        presenter.attachView(this)
    }

    /**
     * The menu ids and listeners are copied into new lists, so the config holds whatever
     * onViewCreated added to them before calling super.onViewCreated.
     */
    override fun createToolbarConfig(): MenuItemConfig {
        val title = if (animalType != 5) {
            getString(R.string.toolbar_foster)
        } else {
            getString(R.string.toolbar_owner)
        }

        val toolbarId = R.id.toolbar_title
        val menuRes = R.menu.toolbar_menu

        val ids: MutableList<Int> = ArrayList()
        val listeners: MutableList<MenuItem.OnMenuItemClickListener> = ArrayList()

        ids.addAll(menuIds)
        listeners.addAll(menuListeners)

        val clickListener = backClickListener
        return MenuItemConfig(toolbarId, title, menuRes, ids, listeners, true, clickListener)
    }

    /**
     * The calling activity receives RESULT_OK, and this screen's activity is closed.
     */
    fun finishWithResult() {
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    /**
     * Clears the loading state through hideLoading before showing a short generic error toast.
     */
    fun showError() {
        hideLoading()
        Toast.makeText(activity, R.string.str_error_something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    /**
     * Writes every form field into the shared contact object and returns that same object. The
     * phone is the code label, a space and the number, e.g. "+1" and "555 0100" give "+1 555
     * 0100". An empty number still gives "+1 ", unless animalType is 5, in which case an empty
     * string is stored.
     */
    override fun collectContact(): ContactModel {
        contact.companyName = rootView.findViewById<BaseItemTextView>(R.id.company_name).text
        contact.type = rootView.findViewById<BaseItemTextView>(R.id.type).text
        contact.person = rootView.findViewById<BaseItemTextView>(R.id.contact_person).text
        if (animalType == 5
            && rootView.findViewById<EditText>(R.id.phone_text).text.isEmpty()) {
            contact.phone = ""
        } else {
            contact.phone = rootView.findViewById<TextView>(R.id.tv_country_code).text
                .toString() + ' ' + rootView.findViewById<EditText>(R.id.phone_text).text
        }
        contact.address = rootView.findViewById<BaseItemTextView>(R.id.address).text
        contact.email = rootView.findViewById<BaseItemTextView>(R.id.email).text
        contact.website = rootView.findViewById<BaseItemTextView>(R.id.web_site).text
        contact.notes = rootView.findViewById<BaseItemTextView>(R.id.notes).text
        // createdAt is stamped only when caseType is 1; otherwise the value parsed from the model
        // is kept.
        if (caseType == 1) {
            contact.createdAt = Timestamp.now()
        }
        return contact
    }

    fun updateToolbar() {
        // Menu items are taken by position: index 0 is treated as the edit item and index 1 as the
        // done item.
        val editItem: MenuItem = rootView.findViewById<Toolbar>(R.id.toolbar_title).menu.getItem(0)
        val doneItem: MenuItem = rootView.findViewById<Toolbar>(R.id.toolbar_title).menu.getItem(1)

        val title: String
        // Cases 1 and 3 enable the fields and show done. Case 2 makes the form read-only and shows
        // edit. Any other value clears the title and leaves items and fields as they are.
        when (caseType) {
            1 -> {
                setFieldsEnabled(true)
                editItem.isVisible = false
                doneItem.isVisible = true
                title = if (animalType != 5) {
                    getString(R.string.toolbar_add_contacts)
                } else {
                    getString(R.string.professionals_toolbar_add)
                }
            }
            2 -> {
                setFieldsEnabled(false)
                editItem.isVisible = true
                doneItem.isVisible = false
                title = if (animalType != 5) {
                    getString(R.string.toolbar_foster)
                } else {
                    getString(R.string.toolbar_owner)
                }
            }
            3 -> {
                setFieldsEnabled(true)
                editItem.isVisible = false
                doneItem.isVisible = true
                title = if (animalType != 5) {
                    getString(R.string.edit_contact)
                } else {
                    getString(R.string.professionals_toolbar_edit)
                }
            }
            else -> title = ""
        }
        rootView.findViewById<TextView>(R.id.title_text).text = title
    }

    /**
     * The menu lists and back listener must be filled before super.onViewCreated. The listeners
     * are added in the same order as the ids, 0 with menu_edit and 1 with menu_done.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        menuIds.add(R.id.menu_edit)
        menuIds.add(R.id.menu_done)
        menuListeners.add(ContactSubmitListener(0, this))
        menuListeners.add(ContactSubmitListener(1, this))
        backClickListener = ReportClickListener(this)
        super.onViewCreated(view, bundle)

        // Header and body are recomputed on every click but only used when the dialog is first
        // built; they depend only on animalType, which is fixed after onCreate.
        rootView.findViewById<TextView>(R.id.text_remove).setOnClickListener {
            val item = if (animalType != 5) {
                getString(R.string.toolbar_contact)
            } else {
                getString(R.string.toolbar_professional)
            }
            val header = String.format(getString(R.string.dialog_remove_contact_header), item)
            val body = String.format(getString(R.string.dialog_remove_contact_body), item)
            val positiveText = getString(R.string.button_delete)
            val cancelText = getString(R.string.dialog_cancel)
            // the dialog is built once and reused
            if (navigator == null) {
                ButtonDialog(context!!, header, body, positiveText, cancelText, null, R.color.button_red).apply {
                    // Confirming shows a loading message and passes the current form state, not
                    // just the parsed model, to removeContact.
                    setClickListener(positiveButton) {
                        showMessageRes(R.string.str_loading)
                        presenter.removeContact(collectContact())
                    }
                    setCancelAction { }
                    navigator = buildDialog()
                }
            }
            navigator?.show()
        }

        // Only the plain text fields are filled here; the phone goes through parsePhone below so
        // its prefix can be split off.
        if (model != null) {
            contact = Gson().fromJson(model, ContactModel::class.java)
            rootView.findViewById<BaseItemTextView>(R.id.company_name).text = contact.companyName
            rootView.findViewById<BaseItemTextView>(R.id.type).text = contact.type
            rootView.findViewById<BaseItemTextView>(R.id.contact_person).text = contact.person
            rootView.findViewById<BaseItemTextView>(R.id.address).text = contact.address
            rootView.findViewById<BaseItemTextView>(R.id.email).text = contact.email
            rootView.findViewById<BaseItemTextView>(R.id.web_site).text = contact.website
            rootView.findViewById<BaseItemTextView>(R.id.notes).text = contact.notes
        }

        rootView.findViewById<TextView>(R.id.tv_country_code).setOnClickListener {
            presenter.onCountryCodeClick()
        }

        // The stored phone keeps its "+code" prefix, which is stripped here so the number field
        // holds only the local part, e.g. "+1 555 0100" becomes "555 0100".
        val phone = presenter.parsePhone(contact.phone)
        // When parsePhone returns null, the code label is reset to "+1" with region "CA" and the
        // number field is left as it is.
        if (phone != null) {
            // replace phone code from phone number
            val splitPhon = if (contact.phone != null)
                // A null phone gives an empty number, which setCountryCode leaves unwritten.
                contact.phone!!.replace("+${phone.phoneNumber?.countryCode}", "").trim() else ""

            // show phone code
            setCountryCode(
                "+${phone.phoneNumber?.countryCode}",
                splitPhon,
                phone.countryCode?.uppercase() ?: "CA"
            )
        } else {
            setCountryCode("+1", "", "ca".uppercase())
        }

        // Only the input variation is set, with no input class.
        rootView.findViewById<BaseItemTextView>(R.id.email).editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        rootView.findViewById<BaseItemTextView>(R.id.web_site).editText.inputType = InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS

        // The company name must not be blank, the phone is checked against the code label, and the
        // email goes through EmailValidator.
        rootView.findViewById<BaseItemTextView>(R.id.company_name)
            .editText.addTextChangedListener(
            ItemTextViewValidationWatcher(rootView.findViewById(R.id.company_name), NotBlankValidator())
        )
        // This formatter stays attached alongside the PhoneWatcher that setCountryCode swaps in
        // and out.
        rootView.findViewById<EditText>(R.id.phone_text)
            .addTextChangedListener(PhoneNumberFormattingTextWatcher())
        rootView.findViewById<EditText>(R.id.phone_text)
            .addTextChangedListener(
                TextViewValidationWatcher(rootView.findViewById(R.id.tv_error_phone),
                    PhoneValidator(
                        activity!!,
                        rootView.findViewById(R.id.tv_country_code),
                        false
                    )
                ))
        rootView.findViewById<BaseItemTextView>(R.id.email)
            .editText.addTextChangedListener(
            ItemTextViewValidationWatcher(rootView.findViewById(R.id.email), EmailValidator(false))
        )

        // Request code 12 is the one onActivityResult accepts for the chosen type.
        rootView.findViewById<BaseItemTextView>(R.id.type).setButtonOnclickListener(View.OnClickListener {
            startActivityForResult(ChooseApptsTypeActivity.newIntent(activity!!, ""), 12)
        })
        rootView.findViewById<BaseItemTextView>(R.id.type).text = contact.type

        // set contact name to remove text
        val item = if (animalType != 5) {
            getString(R.string.toolbar_contact)
        } else {
            getString(R.string.toolbar_professional)
        }
        rootView.findViewById<TextView>(R.id.text_remove).text = String.format(
            getString(R.string.dialog_remove_contact_header),
            item
        )

        // Called last so the enabled state and remove layout apply to fields that are already
        // filled.
        updateToolbar()
    }

    /**
     * If the arguments are null, caseType and animalType keep their initial -1 and model stays
     * null.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let { input ->
            model = input.getString("MODEL", null)
            caseType = input.getInt("CASE_TYPE", 1)
            animalType = input.getInt("ANIMAL_TYPE", 4)
        }
    }

    /**
     * The remove layout shows only when the fields are enabled and caseType is not 1.
     */
    fun setFieldsEnabled(enabled: Boolean) {
        rootView.findViewById<BaseItemTextView>(R.id.company_name).setViewEnabled(enabled)
        rootView.findViewById<BaseItemTextView>(R.id.type).setViewEnabled(enabled)
        rootView.findViewById<BaseItemTextView>(R.id.contact_person).setViewEnabled(enabled)
        rootView.findViewById<TextView>(R.id.tv_country_code).isEnabled = enabled
        rootView.findViewById<EditText>(R.id.phone_text).isEnabled = enabled
        rootView.findViewById<BaseItemTextView>(R.id.address).setViewEnabled(enabled)
        rootView.findViewById<BaseItemTextView>(R.id.email).setViewEnabled(enabled)
        rootView.findViewById<BaseItemTextView>(R.id.web_site).setViewEnabled(enabled)
        rootView.findViewById<BaseItemTextView>(R.id.notes).setViewEnabled(enabled)
        rootView.findViewById<FrameLayout>(R.id.remove_layout).visibility =
            if (enabled && caseType != 1) View.VISIBLE else View.GONE
    }

    /**
     * The old watcher is removed before the number is written and the new one is added after, so
     * the new formatter only reacts to later edits. An empty number leaves the field's text as it
     * is. The code is passed without "+", e.g. "+44" becomes "44", to ViewUtils.countryCodeNumber.
     */
    fun setCountryCode(code: String, number: String, iso: String) {
        rootView.findViewById<TextView>(R.id.tv_country_code).text = code
        app.log.Log.debug("code = $code, iso = $iso")
        if (phoneWatcher != null) {
            rootView.findViewById<EditText>(R.id.phone_text).removeTextChangedListener(phoneWatcher)
        }
        if (number.isNotEmpty()) {
            rootView.findViewById<EditText>(R.id.phone_text).setText(number)
        }
        phoneWatcher = PhoneWatcher(activity, iso, ViewUtils.countryCodeNumber(code.replace("+", "")))
        rootView.findViewById<EditText>(R.id.phone_text).addTextChangedListener(phoneWatcher)
    }

    /**
     * Results with another request code, a non-OK result or a null intent are ignored. The type
     * field is updated only when the intent yields a type with a non-null title.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when {
            (requestCode != 12) -> { }
            (resultCode != Activity.RESULT_OK) -> { }
            (intent == null) -> { }
            else -> {
                intent.toApptsType()?.let {
                    it.title?.let { title ->
                        rootView.findViewById<BaseItemTextView>(R.id.type).text = title
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contact
    }

    /**
     * Both the progress and loading variants go through detachView.
     */
    override fun hideProgress() = detachView()

    override fun hideLoading() = detachView()

    /** The views are looked up on the fragment's view each time; nothing is cached. */
    override fun clearViews() {
    }

    override fun destroy() {
    }

}
