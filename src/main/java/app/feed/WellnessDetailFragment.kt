/*
 * A screen that shows one wellness record for the presenter's animal and lets the user edit the
 * symptoms, note, date and time, or delete the record. The record starts from JSON passed in the
 * arguments, or from a default WellnessModel if none is given. caseType, also read from the
 * arguments, decides in updateMenuState whether the form is editable and which toolbar item is
 * shown. stamp holds the chosen moment: the date picker replaces its date part and the time picker
 * its time part, and buildWellnessModel copies stamp and the form fields into wellness. inject
 * attaches this fragment to the presenter, onViewCreated relies on that attachment, and
 * onDestroyView detaches it and drops the DI component.
 */
package app.feed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import app.dialog.ButtonDialog
import app.feed.di.DetailContract
import app.util.helpers.AppHelpers as AppHelper
import app.input.watcher.ItemTextViewValidationWatcher
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.ui.choice.RadioGroupBinder
import app.ui.choice.target.RadioItemView
import app.ui.ViewUtils
import app.validation.NotBlankValidator
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.WellnessModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import kotlinx.android.synthetic.main.fragment_status_wellness_detail.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import unnamed.WellnessSubmitListener

class WellnessDetailFragment : BaseToolbarFragment(), DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, FeedView {
    /**
     * Set by the component in inject(); onViewCreated and SaveWellnessAction cast it to
     * FeedPresenterImpl.
     */
    lateinit var presenter: FeedPresenter
    private var datePicker: DatePickerDialog? = null
    private var timePicker: TimePickerDialog? = null
    private var modelJson: String? = null
    private var wellness = WellnessModel()
    /**
     * -1 means no argument was given; updateMenuState handles 1, 2 and 3, and CancelAction reads
     * and changes it from outside.
     */
    @JvmField var caseType: Int = -1
    /**
     * Replaced by the model's date in onViewCreated and by each picker callback; it is the only
     * source of the date saved in buildWellnessModel.
     */
    private var stamp = Timestamp.now()

    companion object Factory {
        @JvmStatic
        fun newInstance(caseType: Int, model: String?) =
                WellnessDetailFragment().apply {
                    arguments = Bundle().apply {
                        putInt("CASE_TYPE", caseType)
                        putString("MODEL", model)
                    }
                }
    }

    interface WellnessListener

    fun handleEvent(event: WellnessListener) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_status_wellness_detail
    }

    override fun createToolbarConfig(): MenuItemConfig {
        // The id list starts with a -1 entry followed by menuIds, while the listener list holds
        // only menuListeners.
        val ids = mutableListOf(-1)
        val listeners = ArrayList<MenuItem.OnMenuItemClickListener>()
        val title = getString(R.string.toolbar_foster)
        ids.addAll(menuIds)
        listeners.addAll(menuListeners)
        return MenuItemConfig(R.id.toolbar_title, title, R.menu.toolbar_menu, ids, listeners,
                true, backClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            modelJson = it.getString("MODEL", null)
            caseType = it.getInt("CASE_TYPE", -1)
        }
    }

    override fun inject() {
        // activity!! throws if the fragment is detached; if no component resolves, presenter stays
        // unset and the next line throws UninitializedPropertyAccessException.
        val component = AppHelper.resolveComponent(activity!!, WellnessDetailFragment::class.java) as DetailContract?
        component?.inject(this)
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The edit and done entries and their listeners are filled in before super.onViewCreated
        // runs.
        menuIds.add(R.id.menu_edit)
        menuIds.add(R.id.menu_done)
        menuListeners.add(WellnessSubmitListener(0, this))
        menuListeners.add(WellnessSubmitListener(1, this))
        backClickListener = FeedBackClickListener(this)
        super.onViewCreated(view, savedInstanceState)

        val presenterImpl = presenter as FeedPresenterImpl
        (presenterImpl.getView() as WellnessDetailFragment?)?.let {
            val animal = presenterImpl.repository.getAnimal()!!
            val name = ViewUtils.loadAnimalImage(animal, it.foster_photo, true)
            it.text_welcome.text = String.format(it.getString(R.string.status_wellness_header), name)
            // When modelJson is present, wellness is replaced further down, so these ids then come
            // from the JSON instead.
            it.wellness.userId = animal.userId
            it.wellness.animalId = animal.uuid
        }

        date_item.setButtonOnclickListener(View.OnClickListener { showDatePicker() })
        time_item.setButtonOnclickListener(View.OnClickListener { showTimePicker() })
        text_remove.setOnClickListener(View.OnClickListener {
            val header = getText(R.string.dialog_delete_welln_header).toString()
            val body = getText(R.string.dialog_delete_welln_visit_body).toString()
            val button = getText(R.string.button_delete).toString()
            val cancel = getText(R.string.dialog_cancel).toString()
            // the dialog is built once and reused on later clicks
            if (dialog == null) {
                val buttonDialog = ButtonDialog(context!!, header, body, button, cancel, null,
                        R.color.button_red)
                // The positive button runs SaveWellnessAction, which deletes this record; cancel
                // only closes the dialog.
                buttonDialog.setClickListener(buttonDialog.positiveButton, SaveWellnessAction(this))
                buttonDialog.setCancelAction(app.feed.NoOpAction.instance)
                dialog = buttonDialog.buildDialog()
            }
            dialog?.show()
        })
        // Both fields are checked for blank text on every change.
        date_item.editText.addTextChangedListener(ItemTextViewValidationWatcher(date_item, NotBlankValidator()))
        time_item.editText.addTextChangedListener(ItemTextViewValidationWatcher(time_item, NotBlankValidator()))
        modelJson?.let {
            // Gson throws on malformed JSON, so a bad MODEL argument fails here.
            wellness = Gson().fromJson(it, WellnessModel::class.java)
        }
        val cal = Calendar.getInstance()
        stamp = wellness.date
        cal.time = stamp.toDate()
        // One millisecond value feeds both the date text and the time text.
        val time = cal.timeInMillis
        date_item.text = ViewUtils.formatDate(time)
        time_item.text = ViewUtils.formatTime(time)
        note_item.text = wellness.note ?: ""

        vomiting_item.setButtonOnclickListener (
                View.OnClickListener {
                    toggleRadioGroup(vomiting_radio_group, vomiting_item)
                }
        )
        coughing_item.setButtonOnclickListener (
                View.OnClickListener {
                    toggleRadioGroup(coughing_radio_group, coughing_item)
                }
        )
        sneezing_item.setButtonOnclickListener (
                View.OnClickListener {
                    toggleRadioGroup(sneezing_radio_group, sneezing_item)
                }
        )
        // Each binder links a radio group to its item, starting from the value stored in the
        // model.
        RadioGroupBinder(coughing_radio_group, RadioItemView(coughing_item), wellness.coughing)
        RadioGroupBinder(vomiting_radio_group, RadioItemView(vomiting_item), wellness.vomiting)
        RadioGroupBinder(sneezing_radio_group, RadioItemView(sneezing_item), wellness.sneezing)

        // Runs last so that the editable state and menu reflect caseType after every field is
        // filled.
        updateMenuState()
    }

    /**
     * Items 0 and 1 of the toolbar menu are swapped: cases 1 and 3 make the form editable and show
     * item 1, case 2 makes it read-only and shows item 0, and any other value such as -1 changes
     * nothing.
     */
    fun updateMenuState() {
        val item = toolbar_title.menu.getItem(0)
        val item2 = toolbar_title.menu.getItem(1)
        when (caseType) {
            1 -> {
                setEditable(true)
                item.isVisible = false
                item2.isVisible = true
            }
            2 -> {
                setEditable(false)
                item.isVisible = true
                item2.isVisible = false
            }
            3 -> {
                setEditable(true)
                item.isVisible = false
                item2.isVisible = true
            }
        }
    }

    fun toggleRadioGroup(group: View, view: BaseItemTextView) {
        // INVISIBLE counts as hidden here, so a group in that state opens on the next tap.
        if(group.visibility == View.VISIBLE) {
            view.buttonIcon = R.drawable.ic_arrow_down
            group.visibility = View.GONE
        } else {
            view.buttonIcon = R.drawable.ic_arrow_up
            group.visibility = View.VISIBLE
        }
    }

    private fun setEditable(editable: Boolean) {
        date_item.isViewEnabled = editable
        time_item.isViewEnabled = editable
        vomiting_item.isViewEnabled = editable
        coughing_item.isViewEnabled = editable
        sneezing_item.isViewEnabled = editable
        note_item.isViewEnabled = editable
        // Disabling also collapses all three radio groups so that no choices stay open in
        // read-only mode.
        if(!editable) {
            vomiting_radio_group.visibility = View.GONE
            sneezing_radio_group.visibility = View.GONE
            coughing_radio_group.visibility = View.GONE
        }
        // The remove row shows only when the form is editable and caseType is not 1, e.g. 3 shows
        // it, while 1 and 2 hide it.
        remove_layout.visibility = if(editable && caseType != 1) View.VISIBLE else View.GONE
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance().apply { time = stamp.toDate() }
        // The dialog is built once; later calls move it to stamp's date so it opens on the current
        // value and not on the last pick.
        if (datePicker == null) {
            datePicker = DatePickerDialog(activity!!, this,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        } else {
            calendar?.let {
                datePicker?.updateDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH))
            }
        }
        datePicker?.show()
    }

    private fun showTimePicker() {
        val calendar = Calendar.getInstance().apply { time = stamp.toDate() }
        if (timePicker == null) {
            // false selects the 12-hour clock.
            timePicker = TimePickerDialog(activity!!, this, calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), false)
        } else {
            calendar?.let {
                timePicker?.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE))
            }
        }
        timePicker?.show()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // The month is zero-based, and the calendar keeps the current time of day, so picking
        // today is not later than now while picking tomorrow is.
        calendar.set(year, month, dayOfMonth)
        val today = System.currentTimeMillis()
        val date = calendar.timeInMillis
        if(date > today) {
            showError(getString(R.string.str_validation_error), null,
                    getString(R.string.str_date_error))
            // A rejected date leaves stamp and the date text unchanged.
            return
        } else {
            date_item.hideError()
        }

        // The hour and minute come from stamp, so only the day changes: a stamp at 14:30 followed
        // by a different picked day gives that day at 14:30. Seconds and milliseconds come from
        // the current time.
        val cal = Calendar.getInstance().apply { time = stamp.toDate() }
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        stamp = Timestamp(calendar.time)
        // The text uses the pattern "MMM dd yyyy" in the default locale.
        val dateFormatter = SimpleDateFormat("MMM dd yyyy")
        date_item.text = dateFormatter.format(calendar.time)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        // The final set takes the year, month and day from stamp and the time from the picker, so
        // a stamp at 09:00 with 18:45 picked becomes the same day at 18:45.
        val dateCalendar = Calendar.getInstance().apply { time = stamp.toDate() }
        calendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH),
                dateCalendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute)
        val date = calendar.time
        stamp = Timestamp(date)
        // 12-hour time with an AM/PM marker.
        val dateFormatter = SimpleDateFormat("hh:mm aaa")
        time_item.text = dateFormatter.format(calendar.time)
    }

    /**
     * Detaches the view, hides the keyboard and shows a generic error toast, so the form stays on
     * screen.
     */
    override fun onWellnessError() {
        detachView()
        hideKeyboard()
        Toast.makeText(activity, R.string.str_error_something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    /**
     * Writes into the fragment's own wellness object and returns that same object, so fields not
     * set here, such as userId and animalId, keep their earlier values.
     */
    override fun buildWellnessModel(): WellnessModel {
        wellness.vomiting = vomiting_item.text
        wellness.sneezing = sneezing_item.text
        wellness.note = note_item.text
        wellness.date = stamp
        wellness.coughing = coughing_item.text
        return wellness
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    override fun onDestroyView() {
        // The presenter is detached and the DI component removed before super runs, so a later
        // inject resolves a component again; activity!! throws if the fragment is already
        // detached.
        presenter.detachView()
        AppHelper.removeComponent(activity!!, WellnessDetailFragment::class.java)
        super.onDestroyView()
    }

}
