/*
 * Fragment that shows one incident for an animal and lets the user add, view or edit it. The mode
 * comes from the CASE_TYPE argument in onCreate and is kept in caseType; after each change,
 * updateToolbarMenu and applyCaseMode both run so the toolbar items and the field states match it.
 * incidentModel is loaded from the MODEL argument, shown in onViewCreated, and refreshed from the
 * fields by collectIncident; the date and time pickers write occurredAt, which collectIncident
 * copies back. The presenter is injected and attached in onCreate and onStart and detached in
 * onStop, and the action classes in this package reach the fragment through
 * presenter.provideView().
 */
package app.incident.detail

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import app.dialog.ButtonDialog
import app.incident.contract3.IncidentListView
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.input.watcher.ItemTextViewValidationWatcher
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.validation.NotBlankValidator
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.IncidentModel
import com.tordavik.cages.data.models.toIncidentModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.Calendar
import javax.inject.Inject
import androidx.appcompat.app.AlertDialog
import app.incident.detail.IncidentDetailContract as IncidentDetailPresenter
import com.tordavik.cages.presentation.views.item.hideError
import unnamed.IncidentMenuClickListener
import kotlinx.android.synthetic.main.fragment_incident_detail.*
import kotlinx.android.synthetic.main.fragment_incident_detail.view.*

class IncidentDetailFragment : BaseToolbarFragment(), IncidentDetailView,
                               TimePickerDialog.OnTimeSetListener,
                               DatePickerDialog.OnDateSetListener {
  // Injected in onCreate from the activity component, and again in each onStart.
  @Inject lateinit var presenter: IncidentDetailPresenter

  // Stays blank unless onCreate gets a non-empty MODEL argument; collectIncident changes this same
  // instance, so later toIntent calls carry the values last collected.
  var incidentModel = IncidentModel()
  // Detaches the presenter and removes this fragment's component from the activity; onStart
  // resolves it, injects and attaches again.
  override fun onStop() {
    presenter.detachView()
    activity!!.removeComponent(this::class.java)
    super.onStop()
  }

  override fun onStart() {
    super.onStart()
    (activity!!.resolveComponent(this::class.java) as IncidentListView?)?.inject(this)
    presenter.attachView(this)
  }

  // menuIds and menuListeners are copied into new lists, so later additions to those fields do not
  // reach this config.
  override fun createToolbarConfig(): MenuItemConfig {
    val titleId = getString(R.string.toolbar_owner)
    val menuIds = ArrayList<Int>()
        .also { it.addAll(this.menuIds) }
    val onClickListeners = ArrayList<MenuItem.OnMenuItemClickListener>().also {
      it.addAll(menuListeners)
    }
    val setToolbarEnabled = true
    // In add or view mode, back closes the activity, and only view mode sets RESULT_OK with the
    // incident; from edit mode it returns to view mode without calling saveIncident.
    val backListener = View.OnClickListener {
      when (caseType) {
        ADD_FOSTER_INCIDENT, VIEW_FOSTER_INCIDENT -> {
          if (caseType == VIEW_FOSTER_INCIDENT) activity?.setResult(Activity.RESULT_OK,
              incidentModel.toIntent())
          activity?.finish()
        }
        EDIT_FOSTER_INCIDENT -> {
          caseType = VIEW_FOSTER_INCIDENT
          updateToolbarMenu()
          applyCaseMode()
        }
      }
    }
    return MenuItemConfig(R.id.toolbar_title,
        titleId,
        R.menu.toolbar_menu,
        menuIds,
        onClickListeners,
        setToolbarEnabled,
        backListener)
  }

  // Add enables the fields and hides remove, edit enables both, and view disables the fields and
  // hides remove; a caseType of 0 matches no branch and leaves the views unchanged.
  fun applyCaseMode() {
    when (caseType) {
      ADD_FOSTER_INCIDENT -> setFieldsEnabled(true, false)
      EDIT_FOSTER_INCIDENT -> setFieldsEnabled(true, true)
      VIEW_FOSTER_INCIDENT -> setFieldsEnabled(false, false)
    }
  }

  // Copies both text fields and occurredAt into incidentModel and returns that same object;
  // animalId and userId set in onViewCreated are kept.
  override fun collectIncident(): IncidentModel {
    incidentModel.type = bitv_type_of_incident.text
    incidentModel.journal = bitv_detail_appt_incident.text
    incidentModel.date = occurredAt
    return incidentModel
  }

  companion object Factory {
    private const val CASE_TYPE = "CASE_TYPE"
    private const val STATUS = "STATUS"
    private const val MODEL = "MODEL"

    // Values of the CASE_TYPE argument
    const val ADD_FOSTER_INCIDENT = 1
    const val VIEW_FOSTER_INCIDENT = 2
    const val EDIT_FOSTER_INCIDENT = 3

    /**
     * STATUS carries animalLastName, and a null or empty model leaves the blank IncidentModel in
     * place when onCreate runs.
     */
    @JvmStatic
    fun newInstance(caseType: Int,
        model: String?,
        animalLastName: String
    ): IncidentDetailFragment {
      return IncidentDetailFragment().also {
        it.arguments = Bundle().apply {
          putInt(CASE_TYPE, caseType)
          putString(STATUS, animalLastName)
          putString(MODEL, model)
        }
      }
    }

    /**
     * The dialog is built once per fragment and cached in deleteDialog, so later calls only show
     * it again. Confirming shows a loading message, refreshes the model from the fields and asks
     * the repository to delete it; CancelAction finishes with RESULT_CANCELED on success, and
     * FailureAction shows a network error.
     */
    fun showDeleteDialog(
        fragment: IncidentDetailFragment
    ) {
      val dialogHeaderText =
          fragment.getText(R.string.dialog_delete_incident_header).toString()
      val dialogBodyText =
          fragment.getText(R.string.dialog_delete_incident_body).toString()
      val dialogButtonDeleteText = fragment.getText(R.string.button_delete).toString()
      val dialogButtonCancelText = fragment.getText(R.string.dialog_cancel).toString()

      if (fragment.deleteDialog == null) {
        val buttonDialog = ButtonDialog(fragment.context!!,
            dialogHeaderText,
            dialogBodyText,
            dialogButtonDeleteText,
            dialogButtonCancelText,
            null,
            R.color.button_red)
        buttonDialog.setClickListener(buttonDialog.positiveButton) {
          fragment.showMessageRes(R.string.str_loading)
          val presenter = fragment.presenter
          // updates incidentModel from the input fields
          fragment.collectIncident()
          // The injected presenter must be an IncidentDetail, or this cast throws
          // ClassCastException.
          val incidentDetail = presenter as IncidentDetail
          // The view must still be attached when the button is pressed, since provideView()!!
          // throws on null.
          incidentDetail.provideIncidentRepository().deleteIncident(
              incidentDetail.provideView()?.collectIncident()!!,
              CancelAction(incidentDetail),
              FailureAction(incidentDetail))
        }
        buttonDialog.setCancelAction(NoOpAction)
        fragment.deleteDialog = buttonDialog.buildDialog()
      }
      fragment.deleteDialog?.show()
    }
  }

  // Stays 0 until onCreate reads CASE_TYPE, and 0 matches none of the mode branches.
  @JvmField var caseType = 0

  // The delete confirmation, built on first use and shown again later.
  var deleteDialog: AlertDialog? = null
  private var datePickerDialog: DatePickerDialog? = null
  private var timePickerDialog: TimePickerDialog? = null
  // Holds the creation time at first; onViewCreated replaces it with the model's date, and the
  // pickers replace it later.
  private var occurredAt = Timestamp.now()

  @JvmField protected var animalName: String = ""

  @JvmField protected var animalLastName: String = ""

  // Set in onCreate, and shown on the remove row in onViewCreated.
  @JvmField protected var removeLabel: String = ""

  // Edit goes in first and done second, which matches the getItem(0) and getItem(1) lookups in
  // updateToolbarMenu.
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    menuIds.add(R.id.menu_edit)
    menuIds.add(R.id.menu_done)
    menuListeners.add(IncidentMenuClickListener(0, this))
    menuListeners.add(IncidentMenuClickListener(1, this))
    super.onViewCreated(view, savedInstanceState)
    updateToolbarMenu()
    val incidentDetail = presenter as IncidentDetail
    // The presenter must already hold an animal here, since !! throws otherwise.
    val animal = incidentDetail.provideAnimal()!!
    (incidentDetail.provideView() as IncidentDetailFragment?)?.apply {
      animalName = animal.name.orEmpty()
      // With animalName "Rex" and animalLastName "Smith" this shows "Rex Smith"; without a STATUS
      // argument it shows "Rex " with a trailing space.
      val animalFullName = "$animalName $animalLastName"
      requireView().findViewById<TextView>(R.id.tv_foster_name).text = animalFullName
      requireView().findViewById<TextView>(R.id.text_remove).text = removeLabel
      ViewUtils.loadImage(requireView().findViewById<ImageView>(R.id.iv_foster_photo), animal.url)
      incidentModel.animalId = animal.uuid.orEmpty()
      incidentModel.userId = animal.userId.orEmpty()

      if (caseType == ADD_FOSTER_INCIDENT) {
        requireView().title_text.text =
            String.format(getString(R.string.toolbar_add_health), animal.name)
      }
    }

    // occurredAt takes the model's date here, so both pickers and collectIncident start from the
    // stored incident time.
    incidentModel.apply {
      requireView().findViewById<BaseItemTextView>(R.id.bitv_type_of_incident).text = type
      requireView().findViewById<BaseItemTextView>(R.id.bitv_detail_appt_incident).text =
          this.journal
      occurredAt = this.date
      val calendar = Calendar.getInstance().apply { time = occurredAt.toDate() }
      requireView().findViewById<BaseItemTextView>(R.id.bitv_date_incident).text =
          ViewUtils.formatDate(calendar.timeInMillis)
      requireView().findViewById<BaseItemTextView>(R.id.bitv_time_incident).text =
          ViewUtils.formatTime(calendar.timeInMillis)
    }

    // The rows stay clickable in every mode, but a picker opens only in add or edit mode.
    requireView().findViewById<BaseItemTextView>(R.id.bitv_date_incident).setRowOnClickListener {
      if (caseType == ADD_FOSTER_INCIDENT || caseType == EDIT_FOSTER_INCIDENT) {
        showDatePicker()
      }
    }

    requireView().findViewById<BaseItemTextView>(R.id.bitv_time_incident).setRowOnClickListener {
      if (caseType == ADD_FOSTER_INCIDENT || caseType == EDIT_FOSTER_INCIDENT) {
        showTimePicker()
      }
    }
    requireView().rel_remove_layout_output.setOnClickListener { showDeleteDialog(this) }

    // The watcher checks each edit of the type field with NotBlankValidator.
    requireView().bitv_type_of_incident.editText.addTextChangedListener(
        ItemTextViewValidationWatcher(bitv_type_of_incident, NotBlankValidator()))

    // This runs last, so field states follow caseType once the fields are filled.
    applyCaseMode()
  }

  // index 0 is the edit item, index 1 the done item
  private fun createMenuItemClickListener(index: Int): MenuItem.OnMenuItemClickListener =
      MenuItem.OnMenuItemClickListener {
        // Index 0 switches to edit mode, and any other index sends the collected model to
        // presenter.saveIncident.
        if (index == 0) {
          caseType = EDIT_FOSTER_INCIDENT
          updateToolbarMenu()
          applyCaseMode()
        } else {
          presenter.saveIncident(collectIncident())
        }
        true
      }

  // The menu needs edit at index 0 and done at index 1. Add and edit show only done, and view
  // shows only edit.
  fun updateToolbarMenu() {
    with(requireView().toolbar_title) {
      val editMenuItem = menu.getItem(0)
      val doneMenuItem = menu.getItem(1)
      when (caseType) {
        ADD_FOSTER_INCIDENT -> {
          editMenuItem.isVisible = false
          doneMenuItem.isVisible = true
        }
        VIEW_FOSTER_INCIDENT -> {
          editMenuItem.isVisible = true
          doneMenuItem.isVisible = false
        }
        EDIT_FOSTER_INCIDENT -> {
          editMenuItem.isVisible = false
          doneMenuItem.isVisible = true
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The presenter is needed from onViewCreated on, which runs before the first onStart.
    (activity!!.resolveComponent(this::class.java) as IncidentListView?)?.inject(this)
    // The presenter must be attached here because onViewCreated, which runs before the first
    // onStart, already uses it.
    presenter.attachView(this)
    arguments?.also { args ->
      caseType = args.getInt(CASE_TYPE)
      // A null or empty MODEL string keeps the default blank IncidentModel.
      args.getString(MODEL)?.takeIf { it.isNotEmpty() }?.let {
        incidentModel = it.toIncidentModel()
      }
      val status = args.getString(STATUS)
      // For example, STATUS "Smith" gives the label text followed by " Smith" and sets
      // animalLastName; without STATUS the label is the resource text alone and animalLastName
      // stays empty.
      removeLabel = getString(R.string.add_foster_appts_remove_label)
      if (!status.isNullOrEmpty()) {
        animalLastName = status
        removeLabel = "${getString(R.string.add_foster_appts_remove_label)} " + status
      }
    }
  }

  override fun onDateSet(datePickerInstance: DatePicker, year: Int, month: Int, day: Int) {
    // set(year, month, day) keeps the current clock time, so a later day lands about a day or more
    // ahead and is rejected without changing occurredAt. Today passes because the calendar is read
    // before System.currentTimeMillis().
    val newCalendarDate = Calendar.getInstance().apply { set(year, month, day) }
    /** check is if the time in input is later than the current time  */
    val tomorrowTime = newCalendarDate.timeInMillis
    val currentTime = System.currentTimeMillis()
    if (tomorrowTime > currentTime) {
      showError(getString(R.string.str_validation_error), null, getString(R.string.str_date_error))
      return
    } else {
      requireView().findViewById<BaseItemTextView>(R.id.bitv_date_incident).hideError()
    }

    val originalOccurredAt: Timestamp = occurredAt

    val bitv_time_incident = requireView().findViewById<BaseItemTextView>(R.id.bitv_time_incident)
    // When a time is already shown, the hour and minute of occurredAt replace the current clock
    // time on the picked date.
    if (bitv_time_incident.text.isNotEmpty()) {
      val calendar = Calendar.getInstance().apply { time = originalOccurredAt.toDate() }
      val hour = calendar[Calendar.HOUR_OF_DAY]
      val minute = calendar[Calendar.MINUTE]
      newCalendarDate.set(Calendar.HOUR_OF_DAY, hour)
      newCalendarDate.set(Calendar.MINUTE, minute)
    }

    occurredAt = Timestamp(newCalendarDate.time)
    // The date text uses the fixed "MMM dd yyyy" pattern, not ViewUtils.formatDate as
    // onViewCreated does, so its format can differ after a pick.
    val calendarDate = DateFormat.format("MMM dd yyyy", newCalendarDate.timeInMillis)
    requireView().findViewById<BaseItemTextView>(R.id.bitv_date_incident).text =
        calendarDate.toString()
  }

  override fun onTimeSet(timePicker: TimePicker, hourOfDay: Int, minute: Int) {

    // Starts from now with the picked hour and minute. When a date is shown, the indexed set calls
    // Calendar.set(year, month, day, hour, minute) so the date of occurredAt is kept.
    val tomorrow = Calendar.getInstance()
    tomorrow[Calendar.HOUR_OF_DAY] = hourOfDay
    tomorrow[Calendar.MINUTE] = minute

    var originalOccurredAt: Timestamp = occurredAt

    val bitv_date_incident = requireView().findViewById<BaseItemTextView>(R.id.bitv_date_incident)

    if (bitv_date_incident.text.isNotEmpty()) {
      val calendar = Calendar.getInstance().apply { time = originalOccurredAt.toDate() }
      val year = calendar[Calendar.YEAR]
      val month = calendar[Calendar.MONTH]
      val day = calendar[Calendar.DAY_OF_MONTH]
      tomorrow[year, month, day, hourOfDay] = minute
    }
    occurredAt = Timestamp(tomorrow.time)
    // "hh:mm a" gives a 12-hour time with an AM/PM marker, for example 02:30 PM.
    val tomorrowTime = DateFormat.format("hh:mm a", tomorrow.time)
    requireView().findViewById<BaseItemTextView>(R.id.bitv_time_incident)
        .text = tomorrowTime.toString()

  }

  // The remove row is visible only when both flags are true, which applyCaseMode passes in edit
  // mode alone.
  fun setFieldsEnabled(isEnabled: Boolean, isRemoveButtonShown: Boolean) {
    requireView().findViewById<BaseItemTextView>(R.id.bitv_date_incident).setViewEnabled(isEnabled)
    requireView().findViewById<BaseItemTextView>(R.id.bitv_time_incident).setViewEnabled(isEnabled)
    requireView().findViewById<BaseItemTextView>(R.id.bitv_type_of_incident)
        .setViewEnabled(isEnabled)
    requireView().findViewById<BaseItemTextView>(R.id.bitv_detail_appt_incident)
        .setViewEnabled(isEnabled)
    requireView().rel_remove_layout_output.visibility =
        if (isEnabled && isRemoveButtonShown) View.VISIBLE else View.GONE
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_incident_detail
  }

  // The incident as the fields describe it, for the save item.
  fun buildModel(): IncidentModel = collectIncident()

  // Views are looked up with findViewById each time, so there is no view cache to clear.
  override fun clearViews() {
  }

  // The view holds nothing to release.
  override fun destroy() {
  }

  // The dialog is created once and reused; later calls move it to the date of occurredAt with
  // updateDate before showing it.
  fun showDatePicker() {
    val initialDate =
        Calendar.getInstance().apply { time = occurredAt.toDate() }
    val calendar = Calendar.getInstance().apply { time = occurredAt.toDate() }
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]

    if (datePickerDialog == null) {
      datePickerDialog =
          DatePickerDialog(activity!!,
              this@IncidentDetailFragment,
              initialDate[Calendar.YEAR],
              initialDate[Calendar.MONTH],
              initialDate[Calendar.DAY_OF_MONTH])
    } else {
      datePickerDialog!!.updateDate(year, month, day)
    }
    datePickerDialog!!.show()
  }

  // Like the date picker, the dialog is created once in 12-hour mode, and later calls reset it to
  // the hour and minute of occurredAt.
  fun showTimePicker() {
    val initialTime = Calendar.getInstance()
    val yourTime = Calendar.getInstance().apply { time = occurredAt.toDate() }
    val hour = yourTime[Calendar.HOUR_OF_DAY]
    val minute = yourTime[Calendar.MINUTE]
    initialTime.apply {
      this.time = occurredAt.toDate()
    }
    if (timePickerDialog == null) {
      timePickerDialog = TimePickerDialog(activity!!,
          this@IncidentDetailFragment,
          initialTime[Calendar.HOUR_OF_DAY],
          initialTime[Calendar.MINUTE],
          false)
    } else {
      timePickerDialog!!.updateTime(hour, minute)
    }
    timePickerDialog!!.show()
  }
}
