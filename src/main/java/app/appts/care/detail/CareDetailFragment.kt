/*
 * Shows one pet care appointment in a form inside a ViewPager page, where it can be created,
 * viewed or edited. onCreate reads the case type and the appointment JSON from the arguments,
 * onCreateView takes the pager's adapter and attaches the presenter, and onViewCreated registers
 * the toolbar items, fills the fields and wires the date, time, type and remove controls. Both
 * pickers write into the shared time field, and collectAppointment copies that and the field texts
 * into the appointment object. Deleting and permission results go to the presenter, cast to
 * CalendarPresenter.
 */
package app.appts.care.detail

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.data.models.toApptsType
import app.media.store.PetMediaStore
import appointment.card.factory.CareContract
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import appointment.list.CareFragment as CareListFragment
import com.tordavik.cages.presentation.appts_common.type_of_appt.ChooseApptsTypeActivity
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.base.pager.ListPagerAdapter as PagerAdapter
import app.ui.ViewUtils
import app.dialog.ButtonDialog
import app.ui.ViewUtils.loadAnimalImage as loadAnimalPhoto
import app.ui.menu.MenuItemConfig
import app.validation.NotBlankValidator
import app.input.watcher.ItemTextViewValidationWatcher
import kotlinx.android.synthetic.main.fragment_detail_care.*
import java.util.Calendar
import java.util.Locale
import unnamed.AppointmentSaveListener
import androidx.appcompat.app.AlertDialog

class CareDetailFragment : BaseToolbarFragment(),
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener,
        CardSubcomponent {
    /**
     * Replaced by the parsed MODEL argument in onViewCreated when one was given;
     * collectAppointment writes into this same object and returns it, so callers share it with the
     * fragment.
     */
    private var appointment: PetAppointment = PetAppointment()

    @JvmField var caseType: Int = 0
    private var modelJson: String? = null
    lateinit var presenter: CardComponent
    private var datePicker: DatePickerDialog? = null
    private var timePicker: TimePickerDialog? = null
    private var pagerAdapter: PagerAdapter? = null
    /**
     * The one date-time edited by both pickers. It starts at now, takes the appointment's time in
     * onViewCreated, and is reset to now when caseType is 1.
     */
    private var time: Timestamp = Timestamp.now()
    private var typeId: String = ""
    private var petName: String = ""

    override fun onDestroyView() {
        // The view is detached and the component removed when the view is destroyed, and
        // attachPresenter restores them when the view is created again.
        presenter.detachView()
        activity!!.removeComponent(CareDetailFragment::class.java)
        super.onDestroyView()
    }

    override fun createToolbarConfig(): MenuItemConfig {
        // The ids list starts with a -1 entry, then takes menuIds; listeners take menuListeners in
        // their own order.
        val ids = arrayListOf(-1)
        val listeners = ArrayList<MenuItem.OnMenuItemClickListener>()
        val title: String = getString(R.string.toolbar_owner)
        ids.addAll(menuIds)
        listeners.addAll(menuListeners)
        val backListener = backClickListener
        return MenuItemConfig(
                R.id.toolbar_title,
                title,
                R.menu.toolbar_menu,
                ids,
                listeners,
                true,
                backListener
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_care
    }

    fun notifyPagerAdapter() {
        // Swaps this page in the pager for a new list fragment; pagerAdapter stays null until
        // onCreateView runs, and then the call does nothing.
        pagerAdapter?.replaceFragment(this, CareListFragment.newInstance())
    }

    override fun collectAppointment(): PetAppointment {
        appointment.run {
            details = detail_item.text
            cost = text_price.text.toString().toDoubleOrNull()
            typeTitle = type_item.text
            location = location_item.text
            person = professional_item.text
            time = this@CareDetailFragment.time
        }
        return appointment
    }

    private fun showDatePicker() {
        // The calendar is seeded from time, so the dialog opens on the chosen date. The dialog is
        // built once and later calls only move it with updateDate.
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = time.toDate()
        if (datePicker == null) {
            datePicker = DatePickerDialog(activity!!,
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            )
        } else datePicker?.updateDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
        datePicker?.show()
    }

    private fun showTimePicker() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = time.toDate()
        if (timePicker == null) {
            // Passing false selects a 12-hour clock, matching the "hh:mm a" text that onTimeSet
            // writes.
            timePicker = TimePickerDialog(activity!!,
                    this,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    false
            )
        } else timePicker?.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        timePicker?.show()
    }

    // caseType: 1 creates a new entry, 2 shows it read-only, 3 edits it
    fun updateToolbarState() {
        // Menu item 0 is taken as edit and item 1 as done, the order onViewCreated adds them; a
        // caseType other than 1, 2 or 3 leaves fields and items unchanged.
        val edit = toolbar_title.menu.getItem(0)
        val done = toolbar_title.menu.getItem(1)
        when (caseType) {
            1 -> {
                setFieldsEnabled(true)
                edit.isVisible = false
                done.isVisible = true
            }
            2 -> {
                setFieldsEnabled(false)
                edit.isVisible = true
                done.isVisible = false
            }
            3 -> {
                setFieldsEnabled(true)
                edit.isVisible = false
                done.isVisible = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ids and listeners are added before super.onViewCreated, and in matching order, edit
        // then done.
        menuIds.add(R.id.menu_edit)
        menuIds.add(R.id.menu_done)
        menuListeners.add(AppointmentSaveListener(0, this))
        menuListeners.add(AppointmentSaveListener(1, this))
        backClickListener = CardClickListener(this)
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the synthetic views exist; it uses the presenter
        // injected in onCreateView.
        onAttachPresenter(presenter)
        date_item.setRowOnClickListener(View.OnClickListener { showDatePicker() })
        time_item.setRowOnClickListener(View.OnClickListener { showTimePicker() })
        text_remove.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val title = getText(R.string.dialog_delete_care_header).toString()
                val body = getText(R.string.dialog_delete_care_body).toString()
                val pressText = getText(R.string.button_delete).toString()
                val cancel = getText(R.string.dialog_cancel).toString()
                // The dialog is built on the first tap only, but collectAppointment runs when the
                // delete button is pressed, so the fields as they are then are sent.
                if (deleteDialog == null) {
                    deleteDialog = ButtonDialog(
                            context!!,
                            title,
                            body,
                            pressText,
                            cancel,
                            null,
                            R.color.button_red
                    ).run {
                        setClickListener(positiveButton) {
                            showMessageRes(R.string.str_loading)
                            (presenter as CalendarPresenter).deleteAppointment(collectAppointment())
                        }
                        setCancelAction {}
                        buildDialog()
                    }
                }
                deleteDialog?.show()
            }
        })
        // Without a MODEL argument the default PetAppointment stays, and its time is shown.
        modelJson?.let { appointment = Gson().fromJson(it, PetAppointment::class.java) }
        appointment.run {
            val calendar = Calendar.getInstance()
            calendar.time = time.toDate()
            date_item.text = ViewUtils.formatDate(calendar.timeInMillis)
            time_item.text = ViewUtils.formatTime(calendar.timeInMillis)
            // Inside run, the bare time is the appointment's, so this copies it into the
            // fragment's own time field for the pickers.
            this@CareDetailFragment.time = time
            type_item.setText(typeTitle)
            location_item.setText(location)
            professional_item.setText(person)
            // A missing cost shows as 0.00. Formatting uses Locale.US, so the decimal
            // separator is always a dot.
            val cost: Float = try {
                // A null cost falls back to 0.00f through the elvis operator.
                this.cost?.toFloat() ?: 0.00f
            } catch (e: Exception) {
                print(e)
                0.00f
            }
            // For example a cost of 12.5 becomes "12.50".
            val string = String.format(Locale.US, "%.2f", cost)
            text_price.setText(string)
            detail_item.setText(details)
        }
        // Date, time, location and type get a not-blank watcher; the professional and detail
        // fields have none.
        date_item.editText.addTextChangedListener(ItemTextViewValidationWatcher(date_item, NotBlankValidator()))
        time_item.editText.addTextChangedListener(ItemTextViewValidationWatcher(time_item, NotBlankValidator()))
        location_item.editText.addTextChangedListener(ItemTextViewValidationWatcher(location_item, NotBlankValidator()))
        type_item.editText.addTextChangedListener(ItemTextViewValidationWatcher(type_item, NotBlankValidator()))
        type_item.setButtonOnclickListener(View.OnClickListener {
            // Request code 1 is the one onActivityResult checks for the chosen type.
            startActivityForResult(ChooseApptsTypeActivity.newIntent(activity!!, "care"), 1)
        })
        updateToolbarState()
        // A new entry starts at the current moment, shown with the same patterns onDateSet and
        // onTimeSet use, replacing the texts set from the appointment above.
        if (caseType == 1) {
            val calendar = Calendar.getInstance()
            val date = calendar.time
            time = Timestamp(date)
            date_item.text = DateFormat.format("MMM dd yyyy", date).toString()
            time_item.text = DateFormat.format("hh:mm a", date).toString()
        }
    }

    private fun onAttachPresenter(presenter: CardComponent) {
        (presenter as CalendarPresenter).run {
            // Needs the presenter's repository to be a PetMediaStore whose animal is set, else the
            // cast or the !! throws.
            val animalModel = (repository as PetMediaStore).animal!!
            view?.let {
                val fragment = it as CareDetailFragment
                fragment.petName = animalModel.name
                fragment.foster_photo.loadAnimalPhoto(animalModel)
                fragment.text_welcome.text = fragment.getString(R.string.health_more_care_pet, fragment.petName)
                fragment.appointment.petId = animalModel.uuid
                fragment.appointment.userId = animalModel.userId
            }
            val activity = view?.let { (it as BaseFragment).activity }
            // Permissions are asked with code 1122; the result comes back through
            // onRequestPermissionsResult to the presenter.
            if (activity != null && !ViewUtils.hasPermissions(activity, permissions)) {
                (view as Fragment?)?.requestPermissions(permissions, 1122)
            }
        }
    }

    fun setFieldsEnabled(enabled: Boolean) {
        date_item.setViewEnabled(enabled)
        time_item.setViewEnabled(enabled)
        type_item.setViewEnabled(enabled)
        location_item.setViewEnabled(enabled)
        professional_item.setViewEnabled(enabled)
        detail_item.setViewEnabled(enabled)
        text_price.isEnabled = enabled
        // The remove row shows only when fields are editable and this is not a new entry, so among
        // cases 1 to 3 only case 3 shows it.
        remove_layout.visibility = if (enabled && caseType != 1) View.VISIBLE else View.GONE
    }

    /**
     * The calendar starts at now with the picked date set. If the time field has text, hour and
     * minute come from time; for example 14:30 stays 14:30 on the new day. Seconds and
     * milliseconds remain those of now.
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        val timeStamp = time
        if (time_item.text.isNotEmpty()) {
            val stampCalendar = Calendar.getInstance()
            stampCalendar.time = timeStamp.toDate()
            val hour = stampCalendar.get(Calendar.HOUR_OF_DAY)
            val minute = stampCalendar.get(Calendar.MINUTE)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
        }
        time = Timestamp(calendar.time)
        val dateText = DateFormat.format("MMM dd yyyy", calendar.timeInMillis)
        date_item.text = dateText.toString()
    }

    /**
     * Mirrors onDateSet: the picked hour and minute go on today's date, unless the date field has
     * text, in which case year, month and day come from time.
     */
    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        val timeStamp = time
        if (date_item.text.isNotEmpty()) {
            val stampCalendar = Calendar.getInstance()
            stampCalendar.time = timeStamp.toDate()
            val year = stampCalendar.get(Calendar.YEAR)
            val month = stampCalendar.get(Calendar.MONTH)
            val day = stampCalendar.get(Calendar.DAY_OF_MONTH)
            calendar.set(year, month, day, hour, minute)
        }
        time = Timestamp(calendar.time)
        val timeAsString = DateFormat.format("hh:mm a", calendar.time).toString()
        time_item.text = timeAsString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            caseType = bundle.getInt("CASE_TYPE")
            modelJson = bundle.getString("MODEL")
        }
    }

    /**
     * Called to have a fragment instantiate its user interface view.
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (container as ViewPager).run {
            // The container must be a ViewPager whose adapter is a ListPagerAdapter, or the casts
            // throw.
            pagerAdapter = adapter as PagerAdapter
        }
        // Attached before inflation; onDestroyView detaches it and removes the component.
        attachPresenter()
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * When the activity resolves a CareContract for this class, inject sets presenter; attachView
     * then links the presenter to this fragment.
     */
    override fun attachPresenter() {
        (activity!!.resolveComponent(CareDetailFragment::class.java) as CareContract?)
                ?.inject(this)
        presenter.attachView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // Only a result with a non-null title is applied. Its uuid and calendar are kept on
            // the appointment, because collectAppointment refreshes only the type title from the
            // field.
            data.toApptsType()?.let { item ->
                item.title?.let { title ->
                    type_item.text = title
                    appointment.typeId = item.uuid
                    appointment.typeTitle = item.title
                    appointment.calendar = item.calendar
                }
            }
        }
    }

    /**
     * Passed straight to the presenter, which made the request in onAttachPresenter.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        (presenter as CalendarPresenter).onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** The remove dialog, built on the first tap on remove and shown again on later taps. */
    private var deleteDialog: AlertDialog? = null

    override fun clearViews() {
    }

    companion object {
        @JvmStatic
        fun newInstance(caseId: Int, modelJson: String?): CareDetailFragment {
            val fragment = CareDetailFragment()
            val args = Bundle()
            args.putInt("CASE_TYPE", caseId)
            args.putString("MODEL", modelJson)
            fragment.arguments = args
            return fragment
        }
    }
}
