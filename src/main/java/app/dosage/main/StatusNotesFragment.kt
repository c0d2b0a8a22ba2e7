/*
 * Shows one status note with its date, time and text, and lets the user add, view, edit or delete
 * it. newInstance packs a case type and an optional JSON note into arguments. onCreate reads them,
 * and onViewCreated turns them into the note, the field values and the shared date timestamp. Both
 * pickers rewrite that one timestamp while keeping the part the other picker set, and collectNote
 * copies it and the text back into the note. caseType decides which fields are enabled and which
 * toolbar item shows, and the save actions change it before calling updateToolbar or closeScreen.
 */
package app.dosage.main

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import app.dialog.ButtonDialog
import app.dosage.list.StatusNotesFragment as NotesFragment
import app.dosage.main.di.NoteEditContract
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.input.watcher.ItemTextViewValidationWatcher
import app.log.Log as Logger
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import app.validation.DateValidator
import app.validation.NotBlankValidator
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.NoteModel
import kotlinx.android.synthetic.main.fragment_status_notes_detail.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import unnamed.NoteSaveMenuClickListener

class StatusNotesFragment : BaseToolbarFragment(), DosageView, DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {


    /**
     * Assigned by the component's inject in injectDependencies and onStart; reading it before that
     * throws.
     */
    lateinit var presenter: DosagePresenter
    private var listener: StatusNotesListener? = null

    private var timePickerDialog: TimePickerDialog? = null
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Raw JSON of the note from the arguments; null leaves the default NoteModel in place.
     */
    private var modelJson: String? = null

    /**
     * The same instance is mutated by collectNote and by SaveSuccessAction, which stores the saved
     * uuid on it.
     */
    var note: NoteModel = NoteModel()

    //1 = Add
    //2 = View
    //3 = Edit
    @JvmField var caseType = -1
    /**
     * The one holder of the chosen date and time: both pickers read and replace it, and
     * collectNote copies it into the note.
     */
    private var date: Timestamp = Timestamp.now()

    /**
     * Built on the first remove click and reused afterwards, so its handler is set up only once.
     */
    private var deleteDialog: AlertDialog? = null

    fun setListener(listener: StatusNotesListener) {
        this.listener = listener
    }

    fun onRemoveClick() {
        val header = getText(R.string.dialog_delete_note_header).toString()
        val body = getText(R.string.dialog_delete_note_visit_body).toString()
        val button = getText(R.string.button_delete).toString()
        val buttonCancel = getText(R.string.dialog_cancel).toString()
        if (deleteDialog == null) {
            val buttonDialog = ButtonDialog(context!!,
                header,
                body,
                button, buttonCancel,
                null, R.color.button_red)
            // On confirm, collects the current note, stamps it with the presenter's animal and
            // user uuids (empty when missing), and asks historyStore to delete it with
            // SaveFailureAction and CloseOnErrorAction as callbacks.
            buttonDialog.setClickListener(buttonDialog.positiveButton) {
                showMessageRes(R.string.str_loading)
                val presenterImpl = presenter as DosagePresenterImpl
                val model = (presenterImpl.view as StatusNotesFragment?)?.collectNote()!!
                model.animalId = presenterImpl.dataStore.animal?.uuid ?: ""
                model.userId = presenterImpl.dataStore.user?.userUuid ?: ""
                presenterImpl.historyStore.deleteNote(
                    model,
                    SaveFailureAction(presenterImpl),
                    CloseOnErrorAction(presenterImpl)
                )
            }
            buttonDialog.setCancelAction(NoOpAction)
            deleteDialog = buttonDialog.buildDialog()
        }
        deleteDialog?.show()
    }

    fun onDateClick() {
        showDatePicker()
    }

    fun onTimeClick() {
        showTimePicker()
    }

    /**
     * Writes the text field and the shared date into note and returns that same object, not a
     * copy, without validating the text.
     */
    fun collectNote(): NoteModel {
        note.note = note_item.text
        note.date = date
        return note
    }

    /**
     * Leaves the screen by a back press, then, if a listener was set, makes it detach and reload
     * its notes; the cast requires the listener to be the list StatusNotesFragment.
     */
    fun closeScreen() {
        activity?.onBackPressed()
        listener?.let {
            (it as NotesFragment).run {
                detachView()
                presenter.loadNotes()
            }
        }
    }

    fun onSaveError() {
        detachView()
        Logger.error("Error add pet")
    }

    override fun onStart() {
        super.onStart()
        // Resolves the component again because onStop removes it; if none is found, the ?. skips
        // injection and the earlier presenter is attached.
        activity!!.resolveComponent<NoteEditContract>(StatusNotesFragment::class.java)
            ?.inject(this)
        presenter.attachView(this)
    }

    /**
     * The first injection, before the view is made, since onViewCreated reads the presenter.
     */
    override fun injectDependencies() {
        activity!!.resolveComponent<NoteEditContract>(StatusNotesFragment::class.java)
            ?.inject(this)
        presenter.attachView(this)
    }

    override fun onStop() {
        // Detaches before removing the component so the presenter no longer holds this view;
        // onStart resolves a fresh one on return.
        presenter.detachView()
        activity!!.removeComponent(StatusNotesFragment::class.java)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //menu
        menuIds.add(R.id.menu_edit)
        menuIds.add(R.id.menu_done)
        menuListeners.add(NoteSaveMenuClickListener(0, this))
        menuListeners.add(NoteSaveMenuClickListener(1, this))

        //back arrow
        backClickListener = DosageClickListener(this)
        super.onViewCreated(view, savedInstanceState)
        (presenter as DosagePresenterImpl).view?.let {
            val pet = (presenter as DosagePresenterImpl).dataStore.animal
            (it as StatusNotesFragment).run {
                if (pet != null) {
                    val name = AppHelpers.loadAnimalImage(foster_photo, "foster_photo", pet, foster_photo, true)
                    val header = getString(R.string.status_notes_header)
                    text_welcome.text = String.format(header, name)
                }
            }
        }

        date_item.setButtonOnclickListener(View.OnClickListener { onDateClick() })
        time_item.setButtonOnclickListener(View.OnClickListener { onTimeClick() })
        text_remove.setOnClickListener(View.OnClickListener { onRemoveClick() })
        // A JSON argument replaces the default note. The shared date then comes from the note, and
        // the text field is overwritten only when the note has text.
        if (modelJson != null) {
            note = Gson().fromJson(modelJson, NoteModel::class.java)
        }
        val cal = Calendar.getInstance()
        date = note.date
        cal.time = date.toDate()

        date_item.text = ViewUtils.formatDate(cal.timeInMillis)
        time_item.text = ViewUtils.formatTime(cal.timeInMillis)
        if (note.note.isNotEmpty()) note_item.text = note.note

        date = note.date
        // Not-blank watchers react while typing; validateFields repeats the blank checks
        // separately.
        date_item.editText.addTextChangedListener(ItemTextViewValidationWatcher(date_item, NotBlankValidator()))
        time_item.editText.addTextChangedListener(ItemTextViewValidationWatcher(time_item, NotBlankValidator()))
        note_item.editText.addTextChangedListener(ItemTextViewValidationWatcher(note_item, NotBlankValidator()))
        // Applies caseType from the arguments; -1 or any value outside 1 to 3 leaves the fields
        // and menu items as they are.
        updateToolbar()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_status_notes_detail
    }

    private fun showDatePicker() {

        val cal = Calendar.getInstance()
        cal.time = date.toDate()
        // Created once, then only moved to the shared date, so it opens on date rather than on the
        // last pick.
        if (datePickerDialog == null) {
            val year: Int = cal.get(Calendar.YEAR)
            val month: Int = cal.get(Calendar.MONTH)
            val day: Int = cal.get(Calendar.DAY_OF_MONTH)
            datePickerDialog = DatePickerDialog(activity!!, this, year, month, day)
        } else {
            datePickerDialog?.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        }
        datePickerDialog?.show()
    }

    private fun showTimePicker() {

        val cal = Calendar.getInstance()
        cal.time = date.toDate()
        if (timePickerDialog == null) {
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val minute = cal.get(Calendar.MINUTE)
            // false selects a 12-hour clock, matching the hh:mm aaa text written in onTimeSet.
            timePickerDialog = TimePickerDialog(activity!!, this, hour, minute, false)
        } else {
            timePickerDialog?.updateTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
        }
        timePickerDialog?.show()
    }

    fun updateToolbar() {
        val menuItemEdit = AppHelpers.getToolbarItem(toolbar_title, "toolbar_title", 0)!!
        val menuItemSave = AppHelpers.getToolbarItem(toolbar_title, "toolbar_title", 1)!!
        // Add (1) and edit (3) both enable the fields and show save; view (2) locks them and shows
        // edit. The !! above throws if either item is missing.
        when (caseType) {
            1 -> {
                setFieldsEnabled(true)
                menuItemEdit.isVisible = false
                menuItemSave.isVisible = true
            }
            3 -> {
                setFieldsEnabled(true)
                menuItemEdit.isVisible = false
                menuItemSave.isVisible = true
            }
            2 -> {
                setFieldsEnabled(false)
                menuItemEdit.isVisible = true
                menuItemSave.isVisible = false
            }
        }
    }

    private fun setFieldsEnabled(isEnabled: Boolean) {
        date_item.setViewEnabled(isEnabled)
        time_item.setViewEnabled(isEnabled)
        note_item.setViewEnabled(isEnabled)
        // The remove row shows only when the fields are enabled and caseType is not 1, so a note
        // cannot be deleted while it is being added.
        remove_layout.visibility = if (isEnabled && caseType != 1) View.VISIBLE else View.GONE
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        // set keeps the current time of day from getInstance, so today passes the check and any
        // later day fails. For example, picking tomorrow at 10:00 gives tomorrow at 10:00, which
        // is later than now, so the error shows and date is left unchanged.
        cal.set(year, month, dayOfMonth)
        if (cal.timeInMillis > System.currentTimeMillis()) {
            showError(getString(R.string.str_validation_error), null, getString(R.string.str_date_error))
            return
        }
        date_item.hideError()
        // When a time is already shown, its hour and minute are carried over from date; seconds
        // and milliseconds stay from now.
        if (time_item.text.isNotEmpty()) {
            val dateCal = Calendar.getInstance()
            dateCal.time = date.toDate()
            val hour = dateCal.get(Calendar.HOUR_OF_DAY)
            val minute = dateCal.get(Calendar.MINUTE)
            cal.set(Calendar.HOUR_OF_DAY, hour)
            cal.set(Calendar.MINUTE, minute)
        }
        date = Timestamp(cal.time)
        val sdf = SimpleDateFormat("MMM dd yyyy")
        date_item.text = sdf.format(cal.time)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Starts from today and swaps in the date's day only when the date field has text, so a
        // time picked alone falls on today; there is no future check here.
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
        cal.set(Calendar.MINUTE, minute)
        if (date_item.text.isNotEmpty()) {
            val dateCal = Calendar.getInstance()
            dateCal.time = date.toDate()
            val year = dateCal.get(Calendar.YEAR)
            val month = dateCal.get(Calendar.MONTH)
            val day = dateCal.get(Calendar.DAY_OF_MONTH)
            cal.set(year, month, day, hourOfDay, minute)
        }
        date = Timestamp(cal.time)
        val sdf2 = SimpleDateFormat("hh:mm aaa")
        time_item.text = sdf2.format(cal.time)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Missing arguments keep modelJson null and caseType -1.
            modelJson = getString("MODEL", null)
            caseType = getInt("CASE_TYPE", -1)
        }
    }

    // True when every field is filled and the chosen date passes validation
    fun validateFields(): Boolean {
        // True only when all three texts are non-blank and DateValidator returns null for the
        // shared date; a missing view reads as blank through ?.
        val dateError = if (date_item?.text.isNullOrBlank()) R.string.str_field_error else null
        val futureError = DateValidator().validate(date)
        val timeError = if (time_item?.text.isNullOrBlank()) R.string.str_field_error else null
        val noteError = if (note_item?.text.isNullOrBlank()) R.string.str_field_error else null
        return dateError == null && futureError == null && timeError == null && noteError == null
    }

    override fun createToolbarConfig(): MenuItemConfig {
        val toolbarTitle = getString(R.string.toolbar_foster)
        val titleId = R.id.toolbar_title
        val menuId = R.menu.toolbar_menu
        val firstUnrequired = -1
        // The ids list is seeded with -1 by AppHelpers.newList before menuIds are appended, while
        // the listener list holds only menuListeners.
        val optionalMenuItemIds = AppHelpers.newList(firstUnrequired)
        val optionalClickListeners = ArrayList<MenuItem.OnMenuItemClickListener>()
        optionalMenuItemIds.addAll(menuIds)
        optionalClickListeners.addAll(menuListeners)
        return MenuItemConfig(
            titleId,
            toolbarTitle,
            menuId,
            optionalMenuItemIds as List<Int>,
            optionalClickListeners,
            true,
            backClickListener
        )
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    interface StatusNotesListener
    companion object {
        @JvmStatic
        fun newInstance(caseType: Int, json: String?): StatusNotesFragment {
            val frag = StatusNotesFragment()
            val b = Bundle()
            b.putInt("CASE_TYPE", caseType)
            b.putString("MODEL", json)
            frag.arguments = b
            return frag
        }
    }
}
