/*
 * Shows one medical condition of an animal in add, view or edit mode, picked by caseType from the
 * fragment arguments. onCreate injects and attaches the presenter and reads the arguments.
 * onViewCreated fills the header from the animal in the presenter's store and the fields from the
 * model, then applies caseType to the menu items and field states. Edits, including the picked
 * date, reach the shared medicalCondition only through readFormIntoModel. Deletion goes through a
 * confirm dialog and then the presenter's config, with DeleteSuccessAction and DeleteErrorAction
 * as callbacks; the presenter is re-attached in each onStart and detached in onStop.
 */
package app.medical.condition.detail

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import unnamed.MedicalConditionSubmitListener
import app.dialog.ButtonDialog
import app.input.watcher.ItemTextViewValidationWatcher
import app.media.store.PetMediaStore
import app.medical.contract.MedicalConditionContract
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.validation.NotBlankValidator
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicalConditionModel
import com.tordavik.cages.data.models.toMedConditionModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.Calendar

/**
 * The action classes get back to this fragment by casting the presenter's view() to it, so they
 * rely on this being the attached SessionView.
 */
class MedicalConditionDetailFragment : BaseToolbarFragment(), SessionView, DatePickerDialog.OnDateSetListener {
    private var datePickerDialog: DatePickerDialog? = null
    // 1 = add, 2 = view, 3 = edit
    var caseType: Int = 0
    /**
     * Injected in onCreate and again in each onStart; the code casts it to SessionPresenterImpl to
     * reach the store, the view and config.
     */
    lateinit var presenter: SessionPresenter
    /**
     * Shared with ConfirmAction and DeleteSuccessAction through the presenter's view;
     * readFormIntoModel writes the form into this same instance.
     */
    var medicalCondition = MedicalConditionModel()
    /**
     * firstName comes from the animal and lastName from the STATUS argument; together they form
     * the header label.
     */
    private var firstName = ""
    private var lastName = ""
    /**
     * Label for the remove row, built in onCreate and shown in onViewCreated.
     */
    private var removeText = ""
    /**
     * Date being edited; it reaches the model only when readFormIntoModel runs, so picking a date
     * alone leaves medicalCondition unchanged.
     */
    private var date = Timestamp.now()


    override fun getLayoutId(): Int = R.layout.fragment_med_condition_detail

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is needed from onViewCreated on, which runs before the first onStart.
        activity!!.resolveComponent<MedicalConditionContract>(MedicalConditionDetailFragment::class.java)
            ?.inject(this)
        presenter.attachView(this)
        val args = arguments
        if (args != null) {
            caseType = args.getInt("CASE_TYPE")

            //med condition model
            val model = args.getString("MODEL")
            // A missing or empty MODEL keeps the blank default model; if toMedConditionModel
            // returns null, the non-null assertion throws here.
            if (model != null && model.isNotEmpty()) {
                medicalCondition = model.toMedConditionModel()!!
            }

            val name = args.getString("STATUS")
            // The label is set even without STATUS; with STATUS "Owner" it becomes the label text
            // followed by " Owner".
            removeText = getString(R.string.add_foster_appts_remove_label)
            if (name != null && name.isNotEmpty()) {
                lastName = name
                removeText = "${getString(R.string.add_foster_appts_remove_label)} $lastName"
            }
        }
    }

    override fun createToolbarConfig(): MenuItemConfig {
        val titleText = R.string.toolbar_owner

        return MenuItemConfig(
            R.id.toolbar_title,
            getString(titleText),
            R.menu.toolbar_menu,
            menuIds.toMutableList(),
            menuListeners.toMutableList(),
            true,
            View.OnClickListener {
                // On a navigation click, add mode finishes with no result set and view mode
                // finishes with RESULT_OK and the model. Edit mode drops back to view mode without
                // leaving the screen.
                when (caseType) {
                    1, 2 -> {
                        if (caseType == 2) {
                            activity?.apply {
                                val bundle = medicalCondition.toIntent()
                                setResult(Activity.RESULT_OK, bundle)
                            }
                        }
                        activity?.finish()
                    }
                    3 -> {
                        caseType = 2
                        updateMenuVisibility()
                        updateFieldsForMode()
                    }
                }
            }
        )
    }

    /**
     * Maps caseType to field state: add enables the fields without the remove row, view disables
     * them all, and edit enables them and shows the remove row. Any other value leaves the views
     * as they are.
     */
    fun updateFieldsForMode() {
        when (caseType) {
            1 ->
                applyEditState(isEnabled = true, isRemovable = false)
            2 ->
                applyEditState(isEnabled = false, isRemovable = false)
            3 ->
                applyEditState(isEnabled = true, isRemovable = true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // createToolbarConfig copies menuIds and menuListeners when it runs, so these entries must
        // be in the lists before the toolbar config is built.
        menuIds.add(R.id.menu_edit)
        menuIds.add(R.id.menu_done)
        menuListeners.add(MedicalConditionSubmitListener(0, this))
        menuListeners.add(MedicalConditionSubmitListener(1, this))
        super.onViewCreated(view, savedInstanceState)

        //Get animal
        val sessionPresenter = presenter as SessionPresenterImpl
        // The animal must already be loaded in the presenter's store; a null animal throws here.
        val animal = (sessionPresenter.store as PetMediaStore).animal!!
        (sessionPresenter.view() as MedicalConditionDetailFragment?)?.apply {
            //photo
            val ivPic = this.requireView().findViewById<ImageView>(R.id.iv_foster_photo)
            ViewUtils.loadImage(ivPic, animal.url, false)
            firstName = animal.name.orEmpty()
            // For an animal named Rex and STATUS "Owner" the header reads "Rex Owner"; without
            // STATUS it reads "Rex " with a trailing space.
            val labelName = "$firstName $lastName"

            val tvName = this.requireView().findViewById<TextView>(R.id.tv_foster_name)
            tvName.text = labelName

            //label
            val tvRemoveLabel = this.requireView().findViewById<TextView>(R.id.text_remove)
            tvRemoveLabel.text = removeText

            //link the medical condition to the animal and its user
            medicalCondition.animalId = animal.uuid
            medicalCondition.userId = animal.userId

            // Only add mode retitles the screen, formatting the toolbar_add_health string with the
            // animal's name.
            if (caseType == 1) {
                val addText = getString(R.string.toolbar_add_health)
                this.requireView().findViewById<TextView>(R.id.title_text).text = String.format(
                    addText,
                    animal.name
                )
            }
        }

        // Inside this block date is the model's own property, so the last line copies the model's
        // date into the fragment's field. A model without a date throws at the non-null assertion.
        medicalCondition.apply {
            requireView().findViewById<BaseItemTextView>(R.id.bitv_condition_name_med).text = conditionName.orEmpty()
            requireView().findViewById<BaseItemTextView>(R.id.bitv_solution_med).text = solution.orEmpty()
            requireView().findViewById<BaseItemTextView>(R.id.bitv_notes_med).text = notes.orEmpty()
            val cal = Calendar.getInstance().apply {
                time = date!!.toDate()
            }
            requireView().findViewById<BaseItemTextView>(R.id.bitv_date_med)
                .text = ViewUtils.formatDate(cal.timeInMillis)
            this@MedicalConditionDetailFragment.date = date
        }

        // The row listener is always set, but the picker opens only in add or edit mode.
        requireView().findViewById<BaseItemTextView>(R.id.bitv_date_med).setRowOnClickListener {
            if (caseType == 1 || caseType == 3) {
                showDatePicker()
            }
        }

        // The remove row is visible only in edit mode (see applyEditState), so the delete dialog
        // can only be reached there.
        requireView().findViewById<RelativeLayout>(R.id.rel_remove_layout_output).setOnClickListener { showDeleteDialog(this@MedicalConditionDetailFragment) }

        // Checks while the user types that the condition name is not blank.
        requireView().findViewById<BaseItemTextView>(R.id.bitv_condition_name_med).editText.addTextChangedListener(
            ItemTextViewValidationWatcher(
                requireView().findViewById<BaseItemTextView>(R.id.bitv_condition_name_med), NotBlankValidator()
            )
        )

        //update visibility of the menu and the fields for the current case type
        updateMenuVisibility()
        updateFieldsForMode()
    }

    /**
     *  This method will update the visibility of the edit and done menu items depending on the
     *  current case type (add, view or edit)
     */
    fun updateMenuVisibility() {
        // Items are taken by position from the toolbar menu: index 0 is treated as edit and index
        // 1 as done, so the order in the menu resource matters.
        val editMenuItem = requireView().findViewById<Toolbar>(R.id.toolbar_title).menu.getItem(0)
        val doneMenuItem = requireView().findViewById<Toolbar>(R.id.toolbar_title).menu.getItem(1)
        // caseType values other than 1, 2 or 3 leave both items as they are.
        when (caseType) {
            //the edit button is visible, enables the user to switch to edit mode, done is gone
            2 -> {
                editMenuItem.isVisible = true
                doneMenuItem.isVisible = false
            }
            //done is visible, edit is gone
            1 -> {
                editMenuItem.isVisible = false
                doneMenuItem.isVisible = true
            }
            //done is visible, edit is gone
            3 -> {
                editMenuItem.isVisible = false
                doneMenuItem.isVisible = true
            }
        }
    }

    private fun showDatePicker() {
        val cal = Calendar.getInstance().apply {
            time = date.toDate()
        }
        // The dialog is built once and reused; on later calls updateDate moves it to the
        // fragment's current date before it is shown.
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog(activity!!, this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        } else {
            datePickerDialog?.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        }
        datePickerDialog?.show()
    }

    /**
     * onStop removes the component and detaches the presenter, so both are restored here each time
     * the fragment starts again.
     */
    override fun onStart() {
        super.onStart()
        activity!!.resolveComponent<MedicalConditionContract>(MedicalConditionDetailFragment::class.java)
            ?.inject(this)
        presenter.attachView(this)
    }

    private fun applyEditState(isEnabled: Boolean, isRemovable: Boolean) {
        requireView().findViewById<BaseItemTextView>(R.id.bitv_date_med).setViewEnabled(isEnabled)
        requireView().findViewById<BaseItemTextView>(R.id.bitv_condition_name_med).setViewEnabled(isEnabled)
        requireView().findViewById<BaseItemTextView>(R.id.bitv_solution_med).setViewEnabled(isEnabled)
        requireView().findViewById<BaseItemTextView>(R.id.bitv_notes_med).setViewEnabled(isEnabled)
        // The remove row shows only when the fields are enabled and removal is allowed, a pair
        // that updateFieldsForMode sets for edit mode alone.
        requireView().findViewById<RelativeLayout>(R.id.rel_remove_layout_output).visibility = if (isEnabled) {
            if (isRemovable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }

    /**
     * Called when the delete dialog is confirmed: shows the loading message and hands the current
     * medical condition to the repository. On success the activity finishes.
     */
    private fun deletepermit() {
        showMessageRes(R.string.str_loading)

        val sessionPresenter = presenter as SessionPresenterImpl
        // readFormIntoModel returns the same medicalCondition instance on each call, so the model
        // passed to deleteMedicalCondition carries the form's current values.
        readFormIntoModel()
        // On success of the delete the activity finishes with
        // RESULT_CANCELED and the model.
        sessionPresenter.config().deleteMedicalCondition(
            sessionPresenter.view()?.readFormIntoModel()!!,
            DeleteSuccessAction(sessionPresenter),
            DeleteErrorAction(sessionPresenter)
        )
    }

    /**
     * Copies the fragment's date and the three text fields into medicalCondition and returns that
     * same instance, not a new model.
     */
    override fun readFormIntoModel(): MedicalConditionModel {
        medicalCondition.apply {
            this.date = this@MedicalConditionDetailFragment.date
            conditionName = requireView().findViewById<BaseItemTextView>(R.id.bitv_condition_name_med).text
            solution = requireView().findViewById<BaseItemTextView>(R.id.bitv_solution_med).text
            notes = requireView().findViewById<BaseItemTextView>(R.id.bitv_notes_med).text
        }
        return medicalCondition
    }

    private fun showDeleteDialog(fragment: MedicalConditionDetailFragment) {
        val header = fragment.getText(R.string.dialog_delete_med_condition_header).toString()
        val body = fragment.getText(R.string.dialog_delete_med_condition_body).toString()
        val yes = fragment.getText(R.string.button_delete).toString()
        val no = fragment.getText(R.string.dialog_cancel).toString()

        // The dialog is built once and cached in the fragment's dialog field; later clicks show
        // the cached dialog again.
        if (fragment.dialog == null) {
            fragment.dialog = ButtonDialog(
                context = fragment.context!!,
                header = header,
                message = body,
                positiveText = yes,
                cancelText = no,
                neutralText = null, buttonColor = R.color.button_red
            ).apply {
                // Confirming starts the delete through deletepermit.
                setClickListener(positiveButton, action = {
                    deletepermit()
                })
                // Cancel runs NoOpAction, so no state changes.
                setCancelAction(NoOpAction)
            }.buildDialog()
        }
        fragment.dialog?.show()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // getInstance starts at the current moment and set replaces only the year, month and day,
        // so the time of day is kept. The month is zero-based as the picker supplies it, so 0
        // means January.
        val cal = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        // The label uses the "MMM d yyyy" pattern; only the Timestamp below is kept for the model.
        val date = DateFormat.format(
            "MMM d yyyy",
            cal.timeInMillis
        )
        requireView().findViewById<BaseItemTextView>(R.id.bitv_date_med).text = date.toString()
        // Stored on the fragment only; readFormIntoModel later copies it into the model.
        this.date = Timestamp(cal.time)
    }

    override fun onStop() {
        // The presenter is detached before the component is removed, and onStart injects and
        // attaches both again.
        presenter.detachView()
        activity!!.removeComponent(MedicalConditionDetailFragment::class.java)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * STATUS is always stored, possibly as null, while MODEL is stored only when non-null;
         * onCreate treats null and empty values the same for both.
         */
        @JvmStatic fun newInstance(caseType: Int, model: String?, status: String?) =
            MedicalConditionDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("CASE_TYPE", caseType)
                    putString("STATUS", status)
                    //med condition model
                    if (model != null) {
                        putString("MODEL", model)
                    }
                }
            }
    }
}
