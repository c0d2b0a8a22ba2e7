/*
 * Shows one pet appointment and lets the user add, view or edit it, acting as the view for a
 * presenter that holds the mode, titles, appointment and data sources. The factory stores the
 * mode, an optional JSON source, title resource ids and a calendar type in the arguments.
 * onCreateView injects and attaches the presenter, and onViewCreated then copies those arguments
 * into it, applies the mode, requests companies and wires up the toolbar, pickers, type selection,
 * delete and validation. Picker and activity results go to the presenter, which calls back into
 * the setters here to fill fields and switch editing on or off.
 */
package app.appointment.edit

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.appts.contract.ApptsContract
import app.dialog.ButtonDialog
import app.input.watcher.ItemTextViewValidationWatcher
import app.ui.menu.MenuItemConfig
import app.validation.NotBlankValidator
import unnamed.ChooseApptsTypeLambda as ApptTypeDialogListener
import unnamed.PetAppointmentSaveClickListener as ApptsDetailMenuListener
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.toPetAppts
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import com.tordavik.cages.presentation.appts_common.type_of_appt.ChooseApptsTypeActivity
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.base.pager.ListPagerAdapter as PagerAdapter
import app.appointments2.AppointmentMessages
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import com.tordavik.cages.presentation.views.item.hideError
import com.tordavik.cages.presentation.views.item.viewEnabled
import app.appointment.edit.AppointmentEditPresenter as PetApptsDetailPresenter
import app.appointment.edit.ContactsPresenter as PetApptsDetailView
import app.appointment.edit.SaveAppointmentAction as DeleteConfirmListener
import app.appointment.edit.EmptyAction as DeleteDialogCancelListener
import app.appointment.edit.NoOpAction as TypeDialogCancelListener
import app.appointment.edit.ContactAutocompleteSetup as CompaniesLoadedListener
import app.appointment.edit.ErrorResetLambda as CompaniesFailedListener
import java.util.Calendar
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Detail screen of a pet appointment (vets, vaccinations, surgeries and specialists).
 */
class PetApptsDetailFragment : BaseToolbarFragment(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
    PetApptsDetailView {
    /**
     * Each factory method passes its values only through the arguments Bundle, so they survive
     * recreation. The string keys written here must match the ones read in onViewCreated and
     * showDeleteDialog.
     */
    companion object Factory {
        /**
         * The type parameter becomes the presenter mode. A null json or calendarType leaves that
         * key out, and reading it later gives null.
         */
        @JvmStatic fun newInstance(
            type: Int, json: String?, titleToolbarAdd: Int, titleToolbarView: Int, titleToolbarEdit: Int, titleAvatar: Int,
            calendarType: String?, isFromGeneralList: Boolean
        ): PetApptsDetailFragment {
            val fragment = PetApptsDetailFragment()

            val bundle = Bundle()

            bundle.putInt("PetApptsDetailFragment.type", type)
            bundle.putInt("PetApptsDetailFragment.titleToolbarAdd", titleToolbarAdd)
            bundle.putInt("PetApptsDetailFragment.titleToolbarView", titleToolbarView)
            bundle.putInt("PetApptsDetailFragment.titleToolbarEdit", titleToolbarEdit)
            bundle.putInt("PetApptsDetailFragment.titleAvatar", titleAvatar)
            bundle.putBoolean("PetApptsDetailFragment.isFromGeneralList", isFromGeneralList)

            // Leaving the key out means onViewCreated reads a null source and keeps whatever
            // appointment the presenter already holds.
            if (json != null)
                bundle.putString("PetApptsDetailFragment.source", json)

            if (calendarType != null)
                bundle.putString("PetApptsDetailFragment.calendarType", calendarType)

            fragment.arguments = bundle

            return fragment
        }

        /**
         * Shortcut for mode 1 with no source JSON.
         */
        @JvmStatic fun newInstance(
            titleToolbarAdd: Int,
            titleToolbarView: Int,
            titleToolbarEdit: Int,
            titleAvatar: Int,
            calendarType: String?,
            isFromGeneralList: Boolean
        ): PetApptsDetailFragment =
            newInstance(
                1, null, titleToolbarAdd, titleToolbarView, titleToolbarEdit,
                titleAvatar, calendarType, isFromGeneralList
            )

        /**
         * Shortcut for mode 2. The JSON is parsed in onViewCreated with toPetAppts, but only when
         * it is non-empty.
         */
        @JvmStatic fun newInstance(
            json: String?, titleToolbarAdd: Int, titleToolbarView: Int,
            titleToolbarEdit: Int, titleAvatar: Int, calendarType: String?,
            isFromGeneralList: Boolean
        ): PetApptsDetailFragment =
            newInstance(
                2, json, titleToolbarAdd, titleToolbarView,
                titleToolbarEdit, titleAvatar, calendarType,
                isFromGeneralList
            )

        /**
         * Static, so listener objects can open the delete confirmation with only a fragment
         * reference. The calendar type is read from that fragment's own arguments.
         */
        @JvmStatic fun showDeleteDialog(fragment: PetApptsDetailFragment) {
            with(fragment) {
                val calendarType = arguments?.getString("PetApptsDetailFragment.calendarType")
                // Chooses the noun placed into both dialog texts. Any value not listed here,
                // including null or "common", uses the generic appointment string. For example,
                // "surgeries" puts str_surgery into both the header and the body.
                val type = when (calendarType) {
                    "vaccinations" -> getString(R.string.str_vaccination)
                    "specialists" -> getString(R.string.str_specialist_visit)
                    "vets" -> getString(R.string.str_vet_visit)
                    "surgeries" -> getString(R.string.str_surgery)
                    else -> getString(R.string.str_appointment)
                }

                val title = String.format(
                    getString(R.string.dialog_delete_appointment_header_custom),
                    type
                )
                val message = String.format(
                    getString(R.string.dialog_delete_appointment_body_custom),
                    type
                )
                val positiveBtnText = getText(R.string.button_delete).toString()
                val negativeBtnText = getText(R.string.dialog_cancel).toString()

                // The dialog is built once, cached in the fragment's dialog field and reused on
                // later taps, so its texts stay as they were when it was first built.
                if (dialog == null) {
                    // Gets a null sixth argument, where the type dialog passes a third button
                    // text. context!! throws if the fragment is not attached.
                    val dialogBuilder = ButtonDialog(
                        context!!, title, message, positiveBtnText, negativeBtnText, null,
                        R.color.button_red
                    )
                    // Only the positive button gets a click listener here, and that listener wraps
                    // this fragment.
                    dialogBuilder.setClickListener(dialogBuilder.positiveButton, DeleteConfirmListener(this))
                    dialogBuilder.setCancelAction(DeleteDialogCancelListener)
                    dialog = dialogBuilder.buildDialog()
                }

                dialog?.show()
            }
        }
    }

    /**
     * Set in onCreateView only when the container is a ViewPager. Otherwise it stays null and the
     * navigation handler's replaceFragment call is skipped.
     */
    var pagerAdapter: PagerAdapter? = null

    /**
     * Dialog for picking the appointment date.
     */
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Dialog for picking the appointment time.
     */
    private var timePickerDialog: TimePickerDialog? = null


    /**
     * Dialog asking how to change the appointment type.
     */
    private var typeDialog: AlertDialog? = null

    /**
     * Presenter handling the UI data.
     */
    @Inject
    lateinit var presenter: PetApptsDetailPresenter

    /**
     * Reads the location field at the time of the call. requireView throws if the view has not
     * been created or is already destroyed.
     */
    fun getLocationText(): String =
        requireView().findViewById<BaseItemTextView>(R.id.bitv_location_vet_visit).text

    /**
     * This fragment is the listener passed to DatePickerDialog. monthOfYear is zero-based, like
     * Calendar.MONTH, and goes to the presenter unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        presenter.onDateSet(year, monthOfYear, dayOfMonth)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        presenter.onTimeSet(hourOfDay, minute)
    }

    /**
     * Built entirely from presenter state and the menu lists. onViewCreated fills the titles,
     * menuIds and menuListeners before it calls super.onViewCreated.
     */
    override fun createToolbarConfig(): MenuItemConfig {
        // Presenter modes: 1 = add, 2 = view, 3 = edit.
        val title = when (presenter.mode) {
            // The title follows the mode, and any other mode value uses viewTitle. If the chosen
            // title is null, the elvis falls back to the toolbar_owner string.
            1 -> presenter.addTitle
            2 -> presenter.viewTitle
            3 -> presenter.editTitle
            else -> presenter.viewTitle
        } ?: getString(R.string.toolbar_owner)

        // The ids list starts with -1 and then takes menuIds, so it holds one more entry than
        // listeners.
        val menu = mutableListOf(-1)
        val listeners = mutableListOf<MenuItem.OnMenuItemClickListener>()

        menu.addAll(menuIds)
        listeners.addAll(menuListeners)

        return MenuItemConfig(
            R.id.toolbar_title,
            title,
            R.menu.toolbar_menu,
            menu,
            listeners,
            true,
            View.OnClickListener {
                // Navigation button handler. In add or view mode it leaves the screen, and in edit
                // mode it goes back to view mode.
                val mode = presenter.mode
                if (mode == 1 || mode == 2) {
                    // When opened from the general list, the fragment sits in a pager and replaces
                    // itself with a message built from the current appointment instead of
                    // finishing the activity.
                    if (presenter.isFromGeneralList) {
                        // A missing animal or type counts as FOSTER and gets the foster toolbar
                        // title. Every other animal type gets the owner title.
                        val animalType = presenter.petDataSource.animal?.type ?: AnimalType.FOSTER
                        val toolbarTitle = when (animalType) {
                            AnimalType.FOSTER -> presenter.context.getString(R.string.toolbar_foster)
                            else -> presenter.context.getString(R.string.toolbar_owner)
                        }
                        // View mode sends request code 12 and add mode sends 11.
                        val requestCode = if (presenter.mode == 2) 12 else 11
                        val attachedView = presenter.view
                        if (attachedView != null) {
                            (attachedView as PetApptsDetailFragment).pagerAdapter?.replaceFragment(
                                attachedView,
                                AppointmentMessages.createMessage(
                                    toolbarTitle, animalType, presenter.appointment?.toJson(), requestCode
                                )
                            )
                        }
                    } else {
                        // Outside the general list, the host activity returns the appointment as
                        // an Intent with RESULT_OK and then finishes. A null appointment gives a
                        // null result intent.
                        val hostActivity = (presenter.view as BaseFragment?)?.activity
                        if (hostActivity != null) {
                            hostActivity.setResult(Activity.RESULT_OK, presenter.appointment?.toIntent())
                            hostActivity.finish()
                        }
                    }
                } else if (mode == 3) {
                    // Drops the edit. The mode must go back to 2 before showAppointment refills
                    // the fields and applyMode switches them to view-mode state.
                    presenter.mode = 2
                    presenter.showAppointment()
                    presenter.applyMode()
                }
            }
        )
    }

    /**
     * This setter and the three after it are called by the presenter. Each looks up its view
     * fresh, so calling one before onViewCreated or after onDestroyView throws.
     */
    fun setDate(text: String) {
        requireView().findViewById<BaseItemTextView>(R.id.bitv_date_vet_visit).text = text
    }

    fun setTime(text: String) {
        requireView().findViewById<BaseItemTextView>(R.id.bitv_time_vet_visit).text = text
    }

    fun setApptType(type: String) {
        requireView().findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit).text = type
    }

    fun setTitle(title: String) {
        requireView().findViewById<TextView>(R.id.title_text).text = title
    }

    /**
     * Only hides the error state of the date and time fields; their text is left as it is.
     */
    fun clearDateAndTimeFields() {
        requireView().findViewById<BaseItemTextView>(R.id.bitv_date_vet_visit).hideError()
        requireView().findViewById<BaseItemTextView>(R.id.bitv_time_vet_visit).hideError()
    }

    @get:JvmName("layoutIdRes") val layoutId: Int
        get() = R.layout.fragment_pet_health_detail

    /**
     * Both this and onCreateView use the same layout resource.
     */
    override fun getLayoutId(): Int = layoutId

    /**
     * Views are looked up with findViewById each time, so there is no view cache to clear.
     */
    override fun clearViews() {
    }

    /**
     * The view holds nothing to release.
     */
    override fun destroy() {
    }

    /**
     * The location field's text, checked and saved by the save item.
     */
    fun locationText(): String = getLocationText()

    /**
     * The order matters: the presenter is injected and attached before inflation, so it is ready
     * when onViewCreated reads it. If the ViewPager's adapter is null or of another type, the cast
     * to PagerAdapter throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (container is ViewPager) {
            pagerAdapter = container.adapter as PagerAdapter
        }

        attachPresenter()

        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(presenter) {
            // petName keeps its earlier value when the animal or its name is missing. It is the
            // format argument for all four titles below.
            petDataSource.animal?.name?.let { petName = it }
            (this.view as Fragment?)?.arguments?.let {
                // A missing key reads as 0. createToolbarConfig then uses viewTitle for it, and
                // none of the mode checks in the click handlers match it.
                mode = it.getInt("PetApptsDetailFragment.type")
                val source = it.getString("PetApptsDetailFragment.source")
                calendarType = it.getString("PetApptsDetailFragment.calendarType")

                // A missing or empty source leaves presenter.appointment unchanged.
                if (source != null && source.isNotEmpty()) {
                    appointment = source.toPetAppts()
                }

                // Each title resource is a format string that takes the pet name as its one
                // argument.
                addTitle = context.getString(
                    it.getInt("PetApptsDetailFragment.titleToolbarAdd"),
                    petName
                )
                viewTitle = context.getString(
                    it.getInt("PetApptsDetailFragment.titleToolbarView"),
                    petName
                )
                editTitle = context.getString(
                    it.getInt("PetApptsDetailFragment.titleToolbarEdit"),
                    petName
                )
                avatarTitle = context.getString(
                    it.getInt("PetApptsDetailFragment.titleAvatar"),
                    petName
                )
                // The avatar title formatted with an empty string. The second removeLabel
                // assignment overwrites the first and appends this text after a space.
                val avatarName = context.getString(it.getInt("PetApptsDetailFragment.titleAvatar"), "")
                // A missing key reads as false, which sends the navigation button down the
                // finish-activity path.
                isFromGeneralList = it.getBoolean("PetApptsDetailFragment.isFromGeneralList")
                removeLabel = context.getString(R.string.add_foster_appts_remove_label)
                removeLabel = context.getString(R.string.add_foster_appts_remove_label) + " " + avatarName
            }

            // Runs only after every argument value has been copied, because the mode decides how
            // the fields are set up.
            applyMode()

            // user!! throws when the data source has no user. The loaded and failed listeners both
            // wrap the presenter and receive the outcome of the request.
            companiesRepository.getCompanies(
                petDataSource.user!!,
                "companyName",
                CompaniesLoadedListener(this),
                CompaniesFailedListener(this)
            )
        }

        // Ids and listeners are added as pairs in the same order: menu_edit goes with listener 0
        // and menu_done with listener 1.
        menuIds.apply {
            add(R.id.menu_edit)
            add(R.id.menu_done)
        }
        menuListeners.add(ApptsDetailMenuListener(0, this))
        menuListeners.add(ApptsDetailMenuListener(1, this))

        // Called after the menu lists are filled, because createToolbarConfig reads them.
        super.onViewCreated(view, savedInstanceState)

        // The picker opens only in add (1) or edit (3) mode, so in view mode a tap does nothing.
        view.findViewById<BaseItemTextView>(R.id.bitv_date_vet_visit).setOnClick {
            val mode = presenter.mode
            if (mode == 1 || mode == 3) {
                val attachedView = presenter.view
                if (attachedView != null) {
                    // The picker's starting year, month and day come from the presenter's selected
                    // date and time.
                    val calendar = presenter.selectedDateTime()
                    val fragment = attachedView as PetApptsDetailFragment
                    // The dialog is created only once and then reused, so the presenter's date
                    // seeds it only on the first open.
                    if (fragment.datePickerDialog == null) {
                        fragment.datePickerDialog = DatePickerDialog(
                            fragment.activity!!, fragment,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                        )
                    }
                    fragment.datePickerDialog?.show()
                }
            }
        }
        // Follows the same mode rule and caching as the date field, but uses hour and minute.
        view.findViewById<BaseItemTextView>(R.id.bitv_time_vet_visit).setOnClick {
            val mode = presenter.mode
            if (mode == 1 || mode == 3) {
                val attachedView = presenter.view
                if (attachedView != null) {
                    val calendar = presenter.selectedDateTime()
                    val fragment = attachedView as PetApptsDetailFragment
                    if (fragment.timePickerDialog == null) {
                        // Passing false selects the 12-hour picker layout.
                        fragment.timePickerDialog = TimePickerDialog(
                            fragment.activity!!, fragment,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE),
                            false
                        )
                    }
                    fragment.timePickerDialog?.show()
                }
            }
        }
        // A tap in add or edit mode leads to one of three paths, depending on isFromGeneralList
        // and calendarType.
        view.findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit).setOnClick {
            val mode = presenter.mode
            if (mode == 3 || mode == 1) {
                val attachedView = presenter.view
                if (attachedView != null) {
                    val hostActivity = (attachedView as BaseFragment).activity
                    if (hostActivity != null) {
                        if (presenter.isFromGeneralList) {
                            // From the general list with a specific type (not null, not empty, not
                            // "common"), a choice dialog appears. For a null, empty or "common"
                            // type, ChooseApptsTypeActivity opens with an empty type.
                            if (!presenter.calendarType.isNullOrEmpty() && presenter.calendarType != "common") {
                                val currentView = presenter.view
                                if (currentView != null) {
                                    val fragment = currentView as PetApptsDetailFragment
                                    val title = fragment.getText(R.string.dialog_select_type).toString()
                                    val message = fragment.getText(R.string.dialog_select_message).toString()
                                    val resetText = fragment.getText(R.string.button_reset).toString()
                                    val continueText = fragment.getText(R.string.button_continue).toString()
                                    val cancelText = fragment.getText(R.string.dialog_cancel).toString()
                                    // Built once and cached in typeDialog, in the same way as the
                                    // delete dialog.
                                    if (fragment.typeDialog == null) {
                                        val dialogBuilder = ButtonDialog(
                                            fragment.context!!, title, message, resetText, cancelText, continueText,
                                            R.color.color_blue
                                        )
                                        // The positive button gets the listener with 0 and the
                                        // neutral button the one with 1. The cancel-text button
                                        // gets no click listener here.
                                        dialogBuilder.setClickListener(
                                            dialogBuilder.positiveButton,
                                            ApptTypeDialogListener(0, fragment)
                                        )
                                        dialogBuilder.setClickListener(
                                            dialogBuilder.buttonNeutral,
                                            ApptTypeDialogListener(1, fragment)
                                        )
                                        dialogBuilder.setCancelAction(TypeDialogCancelListener)
                                        fragment.typeDialog = dialogBuilder.buildDialog()
                                    }
                                    fragment.typeDialog?.show()
                                }
                            } else {
                                val currentView = presenter.view
                                if (currentView != null) {
                                    // The result comes back through onActivityResult with request
                                    // code 101 and is passed on to the presenter.
                                    val intent = ChooseApptsTypeActivity.newIntent(hostActivity, "")
                                    (currentView as Fragment).startActivityForResult(intent, 101)
                                }
                            }
                        } else {
                            // Outside the general list, the activity gets the calendar type, or an
                            // empty string when it is null.
                            val currentView = presenter.view
                            if (currentView != null) {
                                val intent = ChooseApptsTypeActivity.newIntent(hostActivity, presenter.calendarType ?: "")
                                (currentView as Fragment).startActivityForResult(intent, 101)
                            }
                        }
                    }
                }
            }
        }

        // setFieldsEnabled makes this row visible only while editing is allowed.
        view.findViewById<RelativeLayout>(R.id.rel_remove_layout_output).setOnClickListener {
            showDeleteDialog(this)
        }

        // A NotBlankValidator watcher is attached to the type text, given the same item view so it
        // can show or hide that item's error.
        with(view.findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit).editText) {
            addTextChangedListener(ItemTextViewValidationWatcher(
                requireView().findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit),
                NotBlankValidator()
            ))
        }

        // The location field gets the same not-blank check as the type field.
        view.findViewById<BaseItemTextView>(R.id.bitv_location_vet_visit).editText.addTextChangedListener(ItemTextViewValidationWatcher(
            requireView().findViewById<BaseItemTextView>(R.id.bitv_location_vet_visit),
            NotBlankValidator()
        ))

        presenter.destroy()

        // Show the proper labels.
        when (arguments?.getString("PetApptsDetailFragment.calendarType")) {
            "vaccinations" -> {
                // Only "vaccinations" changes the detail field's label and hint. Every other type
                // keeps the ones from the layout.
                view.findViewById<BaseItemTextView>(R.id.bitv_detail_appt_vet_visit).setLabel(view.context.getString(R.string.str_vaccination))
                view.findViewById<BaseItemTextView>(R.id.bitv_detail_appt_vet_visit).setHint(view.context.getString(R.string.str_vaccination))
            }
        }
    }

    /**
     * Covers the request code 101 used for the type chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Permission results are also handled entirely by the presenter.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The component is removed before the base class tears down the view, so attachPresenter will
     * resolve it again when the view is next created.
     */
    override fun onDestroyView() {
        // Releases the component this fragment was injected from.
        activity!!.removeComponent(PetApptsDetailFragment::class.java)

        super.onDestroyView()
    }

    /**
     * The remove row shows only when both flags are true. For example, (true, false) and (false,
     * true) both hide it. The cost field is a plain EditText, so it uses isEnabled instead of
     * viewEnabled.
     */
    fun setFieldsEnabled(isEnabled: Boolean, isRemoveButtonVisible: Boolean) {
        requireView().findViewById<BaseItemTextView>(R.id.bitv_date_vet_visit).viewEnabled = isEnabled
        requireView().findViewById<BaseItemTextView>(R.id.bitv_time_vet_visit).viewEnabled = isEnabled
        requireView().findViewById<BaseItemTextView>(R.id.bitv_type_of_appts_vet_visit).viewEnabled = isEnabled
        requireView().findViewById<BaseItemTextView>(R.id.bitv_location_vet_visit).viewEnabled = isEnabled
        requireView().findViewById<BaseItemTextView>(R.id.bitv_prof_seen).viewEnabled = isEnabled
        requireView().findViewById<EditText>(R.id.et_cost_vet_visit).isEnabled = isEnabled
        requireView().findViewById<BaseItemTextView>(R.id.bitv_detail_appt_vet_visit).viewEnabled = isEnabled
        requireView().findViewById<RelativeLayout>(R.id.rel_remove_layout_output).visibility = when {
            isEnabled && isRemoveButtonVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * If resolveComponent returns null, inject is skipped and the presenter stays uninitialized,
     * so attachView then throws UninitializedPropertyAccessException. activity!! throws when the
     * fragment is not attached.
     */
    override fun attachPresenter() {
        (activity!!.resolveComponent(PetApptsDetailFragment::class.java) as ApptsContract?)
            ?.inject(this)
        presenter.attachView(this)
    }
}
