/*
 * Shows one medication as a form in one of three modes taken from its arguments (1 add, 2 view, 3
 * edit), and fills the fields from a JSON model when one is passed. The duration count and the
 * schedule selector together set the end date and the unit label, both measured from the start
 * date. The presenter is injected in onCreateView through bindPresenter and attached there and in
 * onStart; onStop detaches it, removes the component and notifies the listener. collectModel
 * writes the fields back into the shared `medication` object, which delete and the schedule screen
 * both use.
 */
package app.list

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.app.AlertDialog
import unnamed.MedicationSubmitListener
import app.dialog.ButtonDialog
import app.input.watcher.ItemTextViewValidationWatcher
import app.input.watcher.NumberInputWatcher
import app.list.di2.DetailScreenContract
import app.util.helpers.AppHelpers.removeComponent
import app.util.helpers.AppHelpers.resolveComponent
import app.media.store.PetMediaStore
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.validation.NotBlankValidator
import app.validation.NumericValidator
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicationModel
import app.ui.base.pager.ListPagerAdapter as PagerAdapter
import com.tordavik.cages.presentation.medication.MedicationActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_medication.*

/**
 * MedicationDetailFragment
 *
 * Implements [DatePickerDialog.OnDateSetListener]
 * to handle interaction events.
 */
class MedicationDetailFragment : BaseToolbarFragment(), DatePickerDialog.OnDateSetListener, ListView {
	// Set only in onCreateView when the form is neither owner nor status; in every other case it
	// stays null and the `adapter` getter throws.
	private var pagerAdapter: PagerAdapter? = null
	// Built on the first showDatePicker call from the start date at that time; later calls show
	// the same dialog without resetting its date.
	private var datePickerDialog: DatePickerDialog? = null
	var isOwner = false
	var isStatus = false
	// Read from the "CASE_TYPE" argument in onCreate; updateToolbar and setFieldsEnabled choose
	// menu items, field state and remove visibility from it, and any other value gives an empty
	// title.
	var caseType = 0   // 1 - add, 2 - view, 3 - edit
	// Filled from R.array.medications_period in onViewCreated before anything reads it; the index
	// of the case-insensitive match of a schedule text is compared with the unit constants below.
	private lateinit var durationArray: Array<String>
	// Stays null unless the "MODEL" argument is present and non-empty.
	private var modelJson: String? = null
	private var animalName = ""
	// Replaced by the parsed model in onViewCreated and changed in place by collectModel,
	// onDateSet and the schedule selector.
	var medication = MedicationModel()
	private var startDate = Timestamp.now()
	private var endDate = Timestamp.now()
	// These are positions in durationArray; defaultIndex 0 and dayUnit 1 both count in days.
	private val dayUnit = 1
	private val weekUnit = 2
	private val monthUnit = 3
	private val quarterUnit = 4
	private val yearUnit = 5
	private var defaultIndex = 0

	// Called once in onStop and then cleared, so later stops reach no listener until setListener
	// runs again.
	private var listener: ListItemCallback? = null
	// Injected by bindPresenter; reading it before onCreateView runs throws, because it is
	// lateinit.
	lateinit var presenter: ListPresenter

	/** The foster pager's adapter; only the form shown inside the foster pager has one. */
	val adapter: PagerAdapter
		get() = pagerAdapter!!

	// The delete dialog, built on the first tap of remove and shown again on later ones.
	private var deleteDialog: AlertDialog? = null

	override fun clearViews() {
	}

	companion object {
		/**
		 * Opens an existing medication read-only (mode 2) with its JSON.
		 */
		@JvmStatic
		internal fun newInstanceWithModel(
			model: String,
			pet: Boolean = false,
			status: Boolean = false
		): MedicationDetailFragment =
			newInstance(
				2,
				pet = pet, status = status, modelJson = model
			)

		/**
		 * Opens an empty form in add mode (1) with no model.
		 */
		@JvmStatic
		internal fun newInstanceForCreate(
			pet: Boolean,
			status: Boolean
		): MedicationDetailFragment =
			newInstance(
				1,
				pet = pet, status = status, modelJson = null
			)

		/**
		 * The keys written here must match the keys read in onCreate.
		 */
		@JvmStatic
		private fun newInstance(
			caseType: Int,
			pet: Boolean,
			status: Boolean,
			modelJson: String?
		): MedicationDetailFragment {
			val fragment = MedicationDetailFragment()
			val args = Bundle()
			args.putInt("CASE_TYPE", caseType)
			args.putBoolean("MedicationDetailFragment.pet", pet)
			args.putBoolean("MedicationDetailFragment.status", status)
			// The `is String` check skips null, so the create path leaves "MODEL" unset.
			if (modelJson is String) {
				args.putString("MODEL", modelJson)
			}
			fragment.arguments = args
			return fragment
		}
	}

	/** Back from another screen (onStop detached the presenter): it serves this view again. */
	override fun onStart() {
		super.onStart()
		presenter.attachView(this)
	}

	override fun onStop() {
		// The presenter is detached first, so it no longer holds this view while the component is
		// removed and the listener is told.
		presenter.detachView()
		removeComponent(activity!!, MedicationDetailFragment::class.java)
		listener?.onDetailClosed()
		listener = null
		super.onStop()
	}

	// If no component is registered for this class, the cast gives null, nothing is injected and
	// attachView throws on the uninitialized presenter.
	override fun bindPresenter() {
		(resolveComponent(activity!!, MedicationDetailFragment::class.java) as DetailScreenContract?)?.inject(this)
		presenter.attachView(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	// Copies the inherited menuIds and menuListeners, which onViewCreated fills with the edit and
	// done entries, into new lists.
	override fun createToolbarConfig(): MenuItemConfig {
		val title = if (isOwner) {
			getString(R.string.toolbar_owner)
		} else {
			getString(R.string.toolbar_foster)
		}

		val menuItemIds = ArrayList<Int>()
		val menuItemListeners = ArrayList<MenuItem.OnMenuItemClickListener>()

		menuItemIds.addAll(menuIds)
		menuItemListeners.addAll(menuListeners)

		return MenuItemConfig(
			R.id.toolbar_title,
			title,
			R.menu.toolbar_menu,
			menuItemIds,
			menuItemListeners,
			true,
			backClickListener
		)
	}

	// RESULT_OK is set before the back press so the calling activity receives it.
	internal fun setResultAndClose() {
		activity!!.setResult(Activity.RESULT_OK)
		activity!!.onBackPressed()
	}

	// Recalculates endDate and date_end from startDate, the duration count and the schedule text;
	// if the count fails validation or the schedule is not found in durationArray, it returns and
	// leaves both unchanged.
	override fun updateEndDate() {
		val calEpochStart = Calendar.getInstance()
		calEpochStart.time = startDate.toDate()

		val countOfUnits: Long
		var sentinelVal = -1

		if (NumericValidator().validate(duration.getTextData()) != null) {
			return
		} else if (duration.getTextData().isEmpty()) {
			// An empty field counts as 0.
			countOfUnits = 0L
		} else {
			countOfUnits = duration.getTextData().toLong()
		}

		// The schedule field's text is matched here, while updateDurationType matches
		// medication.schedule.
		val selection: String = schedule.text
		val periods: Array<String> = durationArray
		for (position in periods.indices) {
			if (periods[position].lowercase() == selection.lowercase()) {
				sentinelVal = position
				break
			}
		}
		if (sentinelVal == -1) {
			return
		}


		when (sentinelVal) {
			defaultIndex, dayUnit -> {
				val days = countOfUnits.toInt()
				// Duration counts the start day, so N days ends N-1 days later (5 days from the
				// 1st ends on the 5th). One day adds nothing, and 0 adds -1, ending the
				// day before the start.
				calEpochStart.add(Calendar.DAY_OF_MONTH, if (days == 1) 0 else days - 1)
			}
			// Example: 2 weeks from Mar 1 adds one week, ending Mar 8.
			weekUnit -> {
				val weeks = countOfUnits.toInt()
				calEpochStart.add(Calendar.WEEK_OF_MONTH, if (weeks == 1) 0 else weeks - 1)
			}
			monthUnit -> {
				val months = countOfUnits.toInt()
				calEpochStart.add(Calendar.MONTH, if (months == 1) 0 else months - 1)
			}
			// Each quarter is three months: 3 quarters from Jan 15 add (3-1)*3 = 6 months, ending
			// Jul 15.
			quarterUnit -> {
				val quarters = countOfUnits.toInt()
				val months = if (quarters == 1) 0 else quarters - 1
				calEpochStart.add(Calendar.MONTH, months * 3)
			}
			// Example: 2 years from Mar 1 2020 end Mar 1 2021.
			yearUnit -> {
				val years = countOfUnits.toInt()
				calEpochStart.add(Calendar.YEAR, if (years == 1) 0 else years - 1)
			}
		}

		endDate = Timestamp(calEpochStart.time)
		timber.log.Timber.i("--- configureEndDate timestampEnd final text: ${endDate.toDate()}")
		// The saved endDate and the shown text come from the same calendar value, so they agree.
		date_end.text = ViewUtils.formatMillis(calEpochStart.timeInMillis)
	}

	override fun showError() {
		hideLoading()
		Toast.makeText(activity, R.string.str_error_something_went_wrong, Toast.LENGTH_SHORT).show()
	}

	// Writes into the shared `medication` and returns that same instance rather than a new one; an
	// empty duration is stored as 0, and the digit filter and 5-character limit keep toLong within
	// range.
	override fun collectModel(): MedicationModel {
		medication.drugName = drug_name.text
		medication.dosage = dosage.text
		medication.schedule = schedule.text
		medication.startDate = startDate
		medication.endDate = endDate
		medication.note = note_item.text
		val rateText = duration.getTextData()
		medication.duration = if (rateText.isEmpty()) 0 else rateText.toLong()
		return medication
	}

	// Copies the model's duration into the field only when the model's value is non-zero and the
	// field is empty, so a loaded value appears but typed input is never overwritten; the label is
	// then picked by the count, singular only for exactly 1.
	private fun updateDurationType() {
		val countOfUnits: Long
		medication
			.takeIf { it.duration != 0L }
			?.takeIf { duration.getTextData().isEmpty() }
			?.let { duration.setText(medication.duration.toString()) }
		countOfUnits = if (duration.getTextData().isEmpty()) 0L else duration.getTextData().toLong()
		val itemToSeek = medication.schedule
		val periods = durationArray
		var itemIndex = -1
		for (i in 0 until periods.size) {
			if (periods[i].lowercase() == itemToSeek.lowercase()) {
				itemIndex = i
				break
			}
		}

		// A schedule missing from durationArray clears the label to an empty string.
		val newDurationTypeText = when (itemIndex) {
			defaultIndex, dayUnit ->
				if (countOfUnits == 1L)
					getString(R.string.dialog_delete_medications_day)
				else
					getString(R.string.dialog_delete_medications_days)
			weekUnit ->
				if (countOfUnits == 1L)
					getString(R.string.dialog_delete_medications_week)
				else
					getString(R.string.dialog_delete_medications_weeks)
			monthUnit ->
				if (countOfUnits == 1L)
					getString(R.string.dialog_delete_medications_month)
				else
					getString(R.string.dialog_delete_medications_months)
			quarterUnit ->
				if (countOfUnits == 1L)
					getString(R.string.dialog_delete_medications_time)
				else
					getString(R.string.dialog_delete_medications_times)
			yearUnit ->
				if (countOfUnits == 1L)
					getString(R.string.dialog_delete_medications_time)
				else
					getString(R.string.dialog_delete_medications_times)
			else ->
				""
		}
		duration.setType(newDurationTypeText)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The menu lists and back listener are filled before super.onViewCreated so the inherited
		// toolbar code finds them.
		menuIds.add(R.id.menu_edit)
		menuIds.add(R.id.menu_done)
		menuListeners.add(MedicationSubmitListener(0, this))
		menuListeners.add(MedicationSubmitListener(1, this))
		backClickListener = ActionClickListener(this)
		super.onViewCreated(view, savedInstanceState)
		durationArray = resources.getStringArray(R.array.medications_period)

		// The presenter must be a MedicationEditPresenter whose sessionSource is a PetMediaStore
		// holding a non-null animal; otherwise the cast or the !! throws.
		val editPresenter = presenter as MedicationEditPresenter
		val animal = (editPresenter.sessionSource as PetMediaStore).animal!!
		// When the presenter has no attached view, the photo and welcome text are skipped here;
		// updateToolbar sets the welcome text again at the end.
		editPresenter.view?.let { presenterView ->
			val fragment = presenterView as MedicationDetailFragment
			ViewUtils.loadPhoto(fragment.foster_photo, animal.url, !fragment.isOwner)
			fragment.animalName = animal.name ?: ""
			val welcomeTemplate = fragment.getString(R.string.medication_set_up)
			fragment.text_welcome.text = String.format(welcomeTemplate, fragment.animalName)
		}

		// Kind 0 opens the date picker and kind 1 opens the schedule screen; see ClickListener.
		date_start.setButtonOnclickListener(ClickListener(0, this))
		scheduled_times.setButtonOnclickListener(ClickListener(1, this))
		text_remove.setOnClickListener {
			val header = getText(R.string.dialog_delete_medications_header).toString()
			val body = getText(R.string.dialog_delete_medications_body).toString()
			val okText = getText(R.string.button_delete).toString()
			val cancelText = getText(R.string.dialog_cancel).toString()
			if (deleteDialog == null) {
				ButtonDialog(
					context!!,
					header,
					body,
					okText,
					cancelText,
					null,
					R.color.button_red
				).also { builder ->
					builder.setClickListener(builder.positiveButton) {
						// Delete sends the current form contents, not the model as it was loaded.
						showLoading(R.string.str_loading)
						(this@MedicationDetailFragment.presenter as MedicationEditPresenter)
							.deleteMedication(collectModel())
					}
					builder.setCancelAction {
					}
				}.buildDialog().also { dialog ->
					deleteDialog = dialog
				}
			}
			deleteDialog?.show()
		}

		// Digits only with at most 5 characters, so the largest count is 99999; the label starts
		// in the plural days form.
		duration.editText.inputType = InputType.TYPE_CLASS_NUMBER
		duration.editText.keyListener = DigitsKeyListener.getInstance("0123456789")
		duration.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
		duration.setType(getString(R.string.dialog_delete_medications_days))
		// Each change to the count relabels the unit first, then recalculates the end date.
		duration.editText.addTextChangedListener(
			NumberInputWatcher(duration,
			NumericValidator()
			) {
			updateDurationType()
			updateEndDate()
		})
		drug_name.editText.addTextChangedListener(
			ItemTextViewValidationWatcher(drug_name,
				NotBlankValidator()))
		dosage.editText.addTextChangedListener(
			ItemTextViewValidationWatcher(dosage,
				NotBlankValidator()))
		date_start.editText.addTextChangedListener(
			ItemTextViewValidationWatcher(date_start,
				NotBlankValidator()))

		// Fields and both dates come from the model first; updateEndDate then recalculates endDate
		// from start and duration, so a valid count and a matched schedule replace the saved end
		// date.
		modelJson?.let {
			medication = Gson().fromJson(it, MedicationModel::class.java)
			medication.let { model ->
				drug_name.text = model.drugName
				dosage.text = model.dosage
				date_start.text = ViewUtils.formatTimestamp(model.startDate)
				schedule.text = model.schedule
				date_end.text = ViewUtils.formatTimestamp(model.endDate)
				note_item.text = model.note
				startDate = model.startDate
				endDate = model.endDate
			}
			updateDurationType()
			updateEndDate()
		}

		// The selector sets medication.schedule before the calls, since updateDurationType reads
		// the schedule from the model.
		schedule.also { view ->
			ViewUtils.setupSelector(view, R.array.medications_period) { model ->
				medication.schedule = model
				updateDurationType()
				updateEndDate()
			}
		}
		// Runs last because the title needs animalName, set above.
		updateToolbar()
	}

	private fun showDatePicker() {
		val calendar = Calendar.getInstance()
		// The initial date comes from medication.startDate; onDateSet keeps it equal to the
		// startDate field.
		calendar.time = medication.startDate.toDate()

		if (datePickerDialog == null) {
			datePickerDialog = DatePickerDialog(
				activity!!, this, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)
			)
		}
		datePickerDialog?.show()
	}

	internal fun updateToolbar() {
		// Items at positions 0 and 1 are used as edit and done.
		val edit = toolbar_title.menu.getItem(0)
		val done = toolbar_title.menu.getItem(1)

		val title = when (caseType) {
			1 -> {
				setFieldsEnabled(true)
				edit.isVisible = false
				done.isVisible = true
				if (isOwner)
					String.format(getString(R.string.health_header_add), animalName)
				else
					String.format(getString(R.string.status_add_note), animalName)
			}
			3 -> {
				setFieldsEnabled(true)
				edit.isVisible = false
				done.isVisible = true
				if (isOwner)
					String.format(getString(R.string.health_header_edit), animalName)
				else
					String.format(getString(R.string.status_edit_note), animalName)
			}
			2 -> {
				setFieldsEnabled(false)
				edit.isVisible = true
				done.isVisible = false
				if (isOwner)
					getString(R.string.toolbar_owner)
				else
					getString(R.string.toolbar_foster)
			}
			else -> ""
		}
		title_text.text = title
		val welcomeTemplate = getString(R.string.medication_set_up)
		text_welcome.text = String.format(welcomeTemplate, animalName)
	}

	// The scheduled-times button reads set up in add and edit modes and view otherwise; remove
	// shows only when the fields are enabled in edit mode.
	internal fun setFieldsEnabled(isEnabled: Boolean) {
		date_start.setViewEnabled(isEnabled)
		date_end.setViewEnabled(isEnabled)
		drug_name.setViewEnabled(isEnabled)
		dosage.setViewEnabled(isEnabled)
		duration.setViewEnabled(isEnabled)
		schedule.setViewEnabled(isEnabled)

		if (caseType == 3 || caseType == 1)
			scheduled_times.setText(resources.getString(R.string.set_up))
		else
			scheduled_times.setText(resources.getString(R.string.view))

		note_item.setViewEnabled(isEnabled)
		remove_layout.visibility = if (isEnabled && caseType == 3) View.VISIBLE else View.GONE
	}

	override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
		// Only year, month and day are set, so the current time of day remains in the timestamp.
		val currentDayCal = Calendar.getInstance()
		currentDayCal.set(year, monthOfYear, dayOfMonth)
		date_start.text = SimpleDateFormat("MMM dd yyyy").format(currentDayCal.time)
		startDate = Timestamp(currentDayCal.time)
		medication.startDate = startDate
		(presenter as MedicationEditPresenter).view?.let { view -> view.updateEndDate() }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			caseType = it.getInt("CASE_TYPE")
			isOwner = it.getBoolean("MedicationDetailFragment.pet", false)
			isStatus = it.getBoolean("MedicationDetailFragment.status", false)
			// An empty "MODEL" string is treated as no model.
			it.getString("MODEL")?.takeIf { it.isNotEmpty() }
				?.let {
					modelJson = it
				}
		}
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// For a foster form the container must be a ViewPager whose adapter is a ListPagerAdapter,
		// or the cast throws.
		if (!isOwner && !isStatus) {
			pagerAdapter = (container as ViewPager).adapter as PagerAdapter
		}
		// The presenter is injected and attached before the layout is inflated.
		bindPresenter()
		return inflater.inflate(getLayoutId(), container, false)
	}

	fun setListener(listener: ListItemCallback) {
		this.listener = listener
	}

	override fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?
	) {
		// Only request code 1, used by ClickListener for the schedule screen, is passed on, and
		// only when it ends with RESULT_OK.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			presenter.onActivityResult(
				requestCode,
				resultCode,
				data
			)
		}
	}

	override fun getLayoutId(): Int = R.layout.fragment_medication

	// `target` must be a MedicationDetailFragment; any kind other than 0 or 1 throws.
	inner class ClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
		override fun onClick(v: View) {
			when (kind) {
				0 -> (target as MedicationDetailFragment).showDatePicker()
				1 -> {
					// The current form state is sent as JSON together with the mode.
					val modelString = Gson().toJson((target as MedicationDetailFragment).collectModel())
					// Opens the schedule screen; the result comes back with request code 1
					target.startActivityForResult(
						MedicationActivity.newIntent(target.activity!!, modelString, target.caseType),
						1
					)
				}
				else -> throw NullPointerException()
			}
		}
	}

}
