package app.output.alt

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import app.dialog.ButtonDialog
import app.output.alt.di.SubmitContract
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.ui.menu.MenuItemConfig
import app.ui.base.BaseToolbarFragment
import app.ui.ViewUtils
import app.ui.ViewUtils.loadAnimalImage
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.OutputModel
import com.tordavik.cages.data.models.getFecalByType
import com.tordavik.cages.data.models.getFecalIndex
import com.tordavik.cages.data.models.toOutputItem
import kotlinx.android.synthetic.main.fragment_output_detail.*
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import unnamed.OutputSaveMenuClickListener

/**
 * Output detail fragment.
 *
 * This fragment displays information about a specific Output and allows the user to
 * alter it from this screen.
 */
class OutputDetailFragment : BaseToolbarFragment(), DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, AltOutputView {

    /**
     * Set by attachPresenter through the resolved component's inject call; any use before that
     * throws because the property is lateinit.
     */
    @Inject
    lateinit var presenter: AltOutputPresenter
    /**
     * The picker dialogs are created on first use and then reused, with their values reset from
     * the current date each time they are shown.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var timePickerDialog: TimePickerDialog? = null
    // 1: editable, 2: read-only, 3: editable with the remove option
    var caseType = 0
    /**
     * Index of the selected fecal option, 0 to 7, where 0 is shown as N/A; it is turned into the
     * model's fecalScore only in buildOutputModel.
     */
    private var fecalType = 0
    /**
     * Starts as an empty model and is replaced in onCreate when a non-empty MODEL argument was
     * passed.
     */
    var outputModel = OutputModel()
    /**
     * Working copy of the output's timestamp that the date and time pickers edit; it reaches
     * outputModel only when buildOutputModel runs.
     */
    private var date = Timestamp.now()
    /**
     * Filled with the value returned by loadAnimalImage and then used to format the toolbar's
     * output name.
     */
    private var fosterName = ""
    /**
     * Built once on the first delete request and shown again on later requests.
     */
    private var deleteDialog: AlertDialog? = null


    /**
     * Detaches the presenter first, while the injected component is still registered on the
     * activity, and only then removes that component, so a later attach resolves a new one.
     */
    override fun onDestroyView() {
        presenter.detachView()
        activity!!.removeComponent(OutputDetailFragment::class.java)
        super.onDestroyView()
    }


    companion object Factory {

        /**
         * When modelString is null, no MODEL key is stored, so onCreate keeps the default
         * OutputModel.
         */
        @JvmStatic
        fun newInstance(caseType: Int, modelString: String?): OutputDetailFragment {
            val instance = OutputDetailFragment()
            val args = Bundle()
            args.putInt("CASE_TYPE", caseType)

            if (modelString != null)
                args.putString("MODEL", modelString)

            instance.arguments = args
            return instance
        }

    }


    /**
     * If no SubmitContract component is found, inject is skipped and the attachView call relies on
     * presenter having been set some other way.
     */
    override fun attachPresenter() {
        val component = activity!!.resolveComponent<SubmitContract>(OutputDetailFragment::class.java)
        component?.inject(this)
        presenter.attachView(this)
    }


    /**
     * menuIds and menuListeners are copied into new lists here, so items added after this call do
     * not reach this config.
     */
    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
                R.id.toolbar_title, getString(R.string.toolbar_foster),
                R.menu.toolbar_menu, ArrayList(menuIds), ArrayList(menuListeners),
                true, View.OnClickListener {
            // In modes 1 and 2 the navigation button closes the activity. In mode 3 it drops back
            // to read-only mode instead of leaving.
            when (caseType) {
                1, 2 -> {
                    if (caseType == 2) {
                        // Only read-only mode hands the model back to the caller as an OK result.
                        // Mode 1 finishes without setting a result.
                        activity?.setResult(Activity.RESULT_OK, outputModel.toIntent())
                    }
                    activity?.finish()
                }

                // updateMenuItems must run before refreshForCaseType so the toolbar and the fields
                // switch to mode 2 together.
                3 -> {
                    // Leaving the editable mode returns to the read-only mode.
                    caseType = 2
                    updateMenuItems()
                    refreshForCaseType()
                }
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_output_detail
    }


    /**
     * getInt gives 0 when CASE_TYPE is absent, and 0 matches no branch in the when blocks, so
     * menus and fields are then left in their layout defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            caseType = args.getInt("CASE_TYPE")
            val source = args.getString("MODEL")

            // A MODEL argument that is empty, as well as a missing one, leaves the default model
            // in place.
            if (source != null && source.isNotEmpty()) {
                outputModel = source.toOutputItem()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ids and listeners are added in matching order, so the edit item pairs with listener 0
        // and the done item with listener 1. They are added before super.onViewCreated runs.
        menuIds.add(R.id.menu_edit)
        menuIds.add(R.id.menu_done)
        menuListeners.add(OutputSaveMenuClickListener(0, this))
        menuListeners.add(OutputSaveMenuClickListener(1, this))
        super.onViewCreated(view, savedInstanceState)

        updateMenuItems()

        // The cast ties this screen to AltOutputPresenterImpl, whose dataStore must already hold
        // an animal; a null animal throws here.
        val outputPresenter = presenter as AltOutputPresenterImpl
        val animal = outputPresenter.dataStore.animal!!

        outputPresenter.view?.let {
            // The presenter's view is treated as this fragment type so its synthetic layout views
            // are reachable. It also stamps the animal's ids onto the model, and a null uuid or
            // userId becomes an empty string.
            with (it as OutputDetailFragment) {
                fosterName = animal.loadAnimalImage(iv_foster_photo, true)

                val outputName = getString(R.string.status_output_name).format(fosterName)
                tv_foster_name.text = outputName
                outputModel.animalId = animal.uuid ?: ""
                outputModel.userId = animal.userId ?: ""
            }
        }

        with (outputModel) {
            note_item_add_output.text = notes
            tv_fecal_score_value.text = fecalScore
            urine_item.text = urine
            // Seeds the working date from the model, so both pickers open at the stored moment
            // rather than at now.
            this@OutputDetailFragment.date = outputModel.date

            val calendar = Calendar.getInstance()
            calendar.time = outputModel.date.toDate()
            date_item.text = ViewUtils.formatDate(calendar.timeInMillis)
            time_item.text = ViewUtils.formatTime(calendar.timeInMillis)
        }

        // The date and time rows respond only in modes 1 and 3; in read-only mode a tap does
        // nothing.
        date_item.setRowOnClickListener {
            when (caseType) {
                1, 3 -> showDatePicker()
            }
        }

        time_item.setRowOnClickListener {
            when (caseType) {
                1, 3 -> showTimePicker()
            }
        }

        // There is no mode check here: the row can only be tapped while setFieldsEnabled makes it
        // visible, which happens only when both of its arguments are true.
        rel_remove_layout_output.setOnClickListener {
            showDeleteDialog()
        }

        // Toggles the fecal options panel and flips the arrow to match, but only in the editable
        // modes.
        fl_btn_fecal_score.setOnClickListener {
            when (caseType) {
                1, 3 -> {
                    if (lin_radios_owner.visibility == View.VISIBLE) {
                        iv_fecal_arrow.setImageResource(R.drawable.ic_arrow_down)
                        ViewUtils.collapse(lin_radios_owner)
                    } else {
                        iv_fecal_arrow.setImageResource(R.drawable.ic_arrow_up)
                        ViewUtils.expand(lin_radios_owner)
                    }
                }
            }
        }

        ViewUtils.setItemsFromArray(urine_item, R.array.urine_array)

        // Select the appropriate fecal type, based on the current
        // Output model, and update the UI elements as necessary.
        fecalType = getFecalIndex(outputModel.fecalScore)
        selectFecalType(fecalType)

        // Each row passes its own index, which matches its position in the radio array built in
        // selectFecalType.
        lin_btn_type_0.setOnClickListener { selectFecalType(0) }
        lin_btn_type_1.setOnClickListener { selectFecalType(1) }
        lin_btn_type_2.setOnClickListener { selectFecalType(2) }
        lin_btn_type_3.setOnClickListener { selectFecalType(3) }
        lin_btn_type_4.setOnClickListener { selectFecalType(4) }
        lin_btn_type_5.setOnClickListener { selectFecalType(5) }
        lin_btn_type_6.setOnClickListener { selectFecalType(6) }
        lin_btn_type_7.setOnClickListener { selectFecalType(7) }

        // Runs last because mode 2 reads fecalType, which selectFecalType has just set.
        refreshForCaseType()
    }


    /**
     * Treats menu positions 0 and 1 as edit and done. Modes 1 and 3 show only done, mode 2 shows
     * only edit, and any other value leaves both unchanged.
     */
    fun updateMenuItems() {
        val edit = toolbar_title.menu.getItem(0)
        val done = toolbar_title.menu.getItem(1)

        when (caseType) {
            1 -> {
                edit.isVisible = false
                done.isVisible = true
            }

            2 -> {
                edit.isVisible = true
                done.isVisible = false
            }

            3 -> {
                edit.isVisible = false
                done.isVisible = true
            }
        }
    }


    /**
     * In mode 2, setFieldsEnabled first makes lin_selected_fecal visible, and the next line then
     * hides it again when fecalType is 0 (N/A). Changing this order would undo that choice.
     */
    fun refreshForCaseType() {
        when (caseType) {
            1 -> setFieldsEnabled(true, false)

            2 -> {
                setFieldsEnabled(false, false)
                lin_selected_fecal.visibility = if (fecalType != 0) View.VISIBLE else View.GONE

                // Fills the read-only card with the selected type's label, image and description.
                val fecal = getFecalByType(fecalType)
                val typeString = "${getString(R.string.contacts_type)} ${fecal.type}"
                tv_type_label.text = typeString
                iv_fecal_type.setImageResource(fecal.drawableId)
                tv_type_descr.setText(fecal.description)
            }

            3 -> setFieldsEnabled(true, true)
        }
    }


    /**
     * Helper method that first determines the value for the fecal score view, then the
     * value for the other views and stores all these values in the current OutputModel.
     *
     * @return A non-null [OutputModel] that contains all the Output details.
     */
    override fun buildOutputModel(): OutputModel {
        // Writes into the same outputModel instance and returns it, so the caller and this
        // fragment share one object. fecalScore is derived from fecalType rather than read from
        // the label.
        val fecal = getFecalByType(fecalType)
        outputModel.fecalScore = fecal.typeString
        val urine = urine_item.text
        val notes = note_item_add_output.text
        val date = this.date

        outputModel.urine = urine
        outputModel.notes = notes
        outputModel.date = date

        return outputModel
    }


    /**
     * The first call builds the dialog from the working date. Later calls push the current working
     * date into the cached dialog before showing it again.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        calendar.time = date.toDate()

        if (datePickerDialog == null) {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val nonNullActivity = activity!!

            datePickerDialog = DatePickerDialog(nonNullActivity, this, year, month, day)

        } else
            datePickerDialog!!.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))

        datePickerDialog?.show()
    }


    /**
     * Uses a 12-hour clock, matching the "hh:mm a" text written in onTimeSet.
     */
    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        calendar.time = date.toDate()

        if (timePickerDialog == null) {
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            val nonNullActivity = activity!!

            timePickerDialog = TimePickerDialog(nonNullActivity, this, hour, minute, false)

        } else
            timePickerDialog!!.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))

        timePickerDialog?.show()
    }


    /**
     * The calendar keeps the current time of day, so choosing today passes the check and choosing
     * any later day fails it. On failure the error is shown and the working date and label stay
     * unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        if (calendar.timeInMillis > System.currentTimeMillis()) {
            val errorTitle = getString(R.string.str_validation_error)
            val errorDescription = getString(R.string.str_date_error)
            showError(errorTitle, null, errorDescription)
            return
        }

        date_item.hideError()
        var newDate = date

        // When the time row already has text, the hour and minute of the working date are carried
        // over; seconds keep the current instant's value. For example, a stored time of 14:30
        // combined with a newly picked day yields that day at 14:30.
        val useSelectedTime = time_item.text.isNotEmpty()
        if (useSelectedTime) {
            val stampCalendar = Calendar.getInstance()
            stampCalendar.time = newDate.toDate()
            val hour = stampCalendar.get(Calendar.HOUR_OF_DAY)
            val minute = stampCalendar.get(Calendar.MINUTE)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
        }

        newDate = Timestamp(calendar.time)
        date = newDate
        // The label is rebuilt in a month-day-year pattern; the time label is left as it was.
        val newDateString = DateFormat.format("MMM dd yyyy", calendar.timeInMillis)
        date_item.text = newDateString.toString()
    }


    /**
     * Starts from today with the picked hour and minute, then, if the date row has text, replaces
     * the day with the working date's year, month and day.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        var newDate = date

        val useSelectedDate = date_item.text.isNotEmpty()
        if (useSelectedDate) {
            val stampCalendar = Calendar.getInstance()
            stampCalendar.time = newDate.toDate()
            val year = stampCalendar.get(Calendar.YEAR)
            val month = stampCalendar.get(Calendar.MONTH)
            val day = stampCalendar.get(Calendar.DAY_OF_MONTH)
            calendar.set(year, month, day, hourOfDay, minute)
        }

        newDate = Timestamp(calendar.time)
        date = newDate

        // For example, 14:05 is shown as "02:05 PM".
        time_item.text = DateFormat.format("hh:mm a", calendar.time).toString()
    }


    /**
     * The first flag enables all four rows, including urine and notes, and also picks the
     * expandable or static fecal layout. The remove row appears only when both flags are true,
     * that is in mode 3.
     */
    fun setFieldsEnabled(dateAndTimeEnabled: Boolean, editable: Boolean) {
        date_item.setViewEnabled(dateAndTimeEnabled)
        time_item.setViewEnabled(dateAndTimeEnabled)
        urine_item.setViewEnabled(dateAndTimeEnabled)
        note_item_add_output.setViewEnabled(dateAndTimeEnabled)

        // There is no need to show the radio options, since the fecal view has not been clicked.
        lin_radios_owner.visibility = View.GONE

        // The expanding fecal score view is used while the fields are editable.
        if (dateAndTimeEnabled) {
            // Release the value from the parent's end, the arrow is shown beside it.
            val layoutParams = tv_fecal_score_value.layoutParams as RelativeLayout.LayoutParams
            // With the rule removed, the value no longer sits at the parent's end and leaves room
            // for the arrow shown beside it.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            tv_fecal_score_value.layoutParams = layoutParams

            iv_fecal_arrow.visibility = View.VISIBLE
            view_separator_output_full.visibility = View.VISIBLE
            view_separator_output_margin.visibility = View.GONE
            lin_selected_fecal.visibility = View.GONE
            view_separator_below_fecal.visibility = View.GONE
        }

        // The static fecal score view is used while the fields are read-only.
        else {
            iv_fecal_arrow.visibility = View.GONE
            // Without the arrow, align the value to the parent's end.
            val layoutParams = tv_fecal_score_value.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            tv_fecal_score_value.layoutParams = layoutParams

            view_separator_output_full.visibility = View.GONE
            view_separator_output_margin.visibility = View.VISIBLE
            lin_selected_fecal.visibility = View.VISIBLE
            view_separator_below_fecal.visibility = View.VISIBLE
        }
        // Uses the infix Boolean and, which evaluates both sides.
        rel_remove_layout_output.visibility = if (dateAndTimeEnabled and editable) View.VISIBLE else View.GONE
    }


    /**
     * Stores the type, collapses the options panel, relabels the score and highlights the matching
     * radio. It is called both at setup and on every row tap.
     */
    private fun selectFecalType(type: Int) {
        fecalType = type
        iv_fecal_arrow.setImageResource(R.drawable.ic_arrow_down)

        // Hide the layout that displays the radio options and
        // show the default text in its place
        lin_radios_owner.visibility = View.GONE

        // If the user has selected the "N/A" option, then set the text to reflect that,
        // otherwise display the type label followed by the type number.
        val text = if (type == 0) {
            // Any other type, including an out-of-range one, is labelled with the type prefix
            // followed by the number itself.
            getString(R.string.str_na)
        } else "${getString(R.string.contacts_type)} $type"
        tv_fecal_score_value.text = text

        // Set up an array that holds the radio option views. This is so that
        // we can update them as appropriate.
        val radioViewsArray = arrayOf(rel_radio_type_0, rel_radio_type_1,
                rel_radio_type_2, rel_radio_type_3, rel_radio_type_4,
                rel_radio_type_5, rel_radio_type_6, rel_radio_type_7)

        // Check whether the type provided to the method is valid
        // and then highlight the appropriate radio option in the UI.
        if (type in 0 until radioViewsArray.size) {
            // Iterate through the radio buttons views...
            radioViewsArray.indices
                    .forEach { i ->
                        val radio = radioViewsArray[i]

                        // The selected radio gets the selected shape and an elevation of 8, and
                        // every other radio is reset to elevation 0, so only one stands out.
                        if (i == type) {
                            // If the radio button matches the selected type, select
                            // only this one and raise it above the other radio views.
                            ViewUtils.setBackgroundRes(radio, R.drawable.radio_btn_shape_selected)
                            ViewUtils.setElevation(radio, 8f)
                        } else {
                            // The other radio buttons are unselected and set to
                            // the same Z axis position.
                            ViewUtils.setBackgroundRes(radio, R.drawable.radio_btn_shape)
                            ViewUtils.setElevation(radio, 0f)
                        }
                    }

        } else {
            // If the provided type (index) is out of range, then
            // just reset all buttons to their default background.
            radioViewsArray.indices
                    .forEach { ViewUtils.setBackgroundRes(radioViewsArray[it], R.drawable.radio_btn_shape) }
        }
    }


    /**
     * The dialog is built once, so the strings read on later calls are not used. Deletion runs
     * through SubmitOutputAction with this fragment.
     */
    private fun showDeleteDialog() {
        val title = getText(R.string.dialog_delete_output_header).toString()
        val subtitle = getText(R.string.dialog_delete_output_body).toString()
        val positive = getText(R.string.button_delete).toString()
        val negative = getText(R.string.dialog_cancel).toString()

        if (deleteDialog == null) {
            val buttonDialog = ButtonDialog(this.context!!, title, subtitle,
                    positive, negative, null, R.color.button_red)
            buttonDialog.setClickListener(buttonDialog.positiveButton, SubmitOutputAction(this))
            buttonDialog.setCancelAction(EmptyCallback)
            deleteDialog = buttonDialog.buildDialog()
        }

        deleteDialog?.show()
    }

    /**
     * Has no effect for this fragment.
     */
    override fun clearViews() {
    }

    /**
     * Has no effect for this fragment; cleanup happens in onDestroyView.
     */
    override fun destroy() {
    }

}
