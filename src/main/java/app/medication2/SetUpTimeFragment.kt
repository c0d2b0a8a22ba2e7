/*
 * Lets the user edit the daily dose times of one medication, which arrives as JSON in the
 * arguments along with a case type. Case type 2 shows the times read-only. The times live in
 * timeAdapter.times. The add button and row taps open a TimePickerDialog, and onTimeSet either
 * appends a time or overwrites one depending on selectedIndex; a swipe asks before deleting. Each
 * change is pushed to the presenter through setTimes. The presenter is injected and attached in
 * inject and onStart, and onStop detaches it and removes its component. saveAndFinish writes the
 * times back into the model and returns the model as JSON in the activity result.
 */
package app.medication2

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TimePicker
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appointments.ui.contract.EmptyContract
import app.dialog.ButtonDialog
import app.medication.setuptime.adapter.SetUpTimeAdapter
import app.medication.di.SetUpTimeContract
import app.swipe.SwipeCallback
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.ui.ViewUtils
import app.ui.ViewUtils.formatTime
import app.medication2.SetUpTimePresenter as MedicationPresenterView
import app.util.helpers.AppHelpers
import app.ui.ViewUtils.parseTime as normalizeTime
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationModel
import com.tordavik.cages.data.models.MedicationTimeModel
import com.tordavik.cages.data.models.convertToList
import com.tordavik.cages.data.models.getTodayMapData
import com.tordavik.cages.presentation.common.recycler.SwipeController
import kotlinx.android.synthetic.main.fragment_set_up_time.*
import java.util.Calendar

class SetUpTimeFragment : BaseToolbarFragment(), EmptyContract,
    TimePickerDialog.OnTimeSetListener, MedicationView {

    companion object Factory {
        @JvmStatic
        fun newInstance(model: String = "", caseType: Int, status:Boolean): SetUpTimeFragment {
            val fragment = SetUpTimeFragment()
            val args = Bundle()
            args.putString("MODEL", model)
            args.putInt("CASE_TYPE", caseType)
            args.putBoolean("STATUS", status)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Raw JSON from the arguments, decoded into model only in onViewCreated.
     */
    private var modelJson: String = ""
    /**
     * Any value other than 2 turns on editing: the apply menu, the picker, swipe deletion and the
     * add button.
     */
    private var caseType: Int = 1
    private var model: MedicationModel = MedicationModel()

    private var timePickerDialog: TimePickerDialog? = null

    private var swipeController: SwipeController? = null

    lateinit var presenter: MedicationPresenter

    lateinit var times: Array<String>
    lateinit var timeAdapter: SetUpTimeAdapter
    /**
     * Row being edited or deleted. A value of -1 means the next picked time is appended instead of
     * replacing a row.
     */
    private var selectedIndex: Int = -1

    override fun getLayoutId(): Int =
          R.layout.fragment_set_up_time

    override fun clearViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            modelJson =  getString("MODEL") ?: ""
            // getInt gives 0 when CASE_TYPE is missing, and 0 still counts as an editable case.
            caseType = getInt("CASE_TYPE")
        }
    }

    override fun onStart() {
        super.onStart()
        // If no component is found for this class, injection is skipped. The presenter must then
        // already be set, or the lateinit read on the next line throws.
        AppHelpers.resolveComponent(activity!!, SetUpTimeFragment::class.java)?.let {
            (it as SetUpTimeContract).inject(this)
        }
        presenter.attachView(this)
    }

    /** The first injection, before onViewCreated uses the presenter; onStart repeats it after a stop. */
    override fun inject() {
        (AppHelpers.resolveComponent(activity!!, SetUpTimeFragment::class.java) as SetUpTimeContract?)?.inject(this)
        presenter.attachView(this)
    }

    override fun onStop() {
        // The view is detached first, then the stored component is dropped, then the base class
        // stops.
        presenter.detachView()
        AppHelpers.removeComponent(activity!!, SetUpTimeFragment::class.java)
        super.onStop()
    }

    override fun createToolbarConfig(): MenuItemConfig {

        // -1 means no title resource, and no right menu unless the editable branch sets one.
        val title = -1
        var rightButton = -1

        val ids = ArrayList<Int>()
        val listeners = ArrayList<MenuItem.OnMenuItemClickListener>()

        when(caseType){
            2 ->{
            }
            else -> {
                // The ids and listeners copied here are the ones onViewCreated adds before it
                // calls super.onViewCreated.
                rightButton = R.menu.toolbar_menu_apply
                ids.addAll(menuIds)
                listeners.addAll(menuListeners)
            }
        }

        return MenuItemConfig(R.id.toolbar_title,title,rightButton,ids,listeners,true,backClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Case type 2 shows the times without any editing
        when(caseType){
            2 ->{
            }
            else -> {
                // Registers the apply item, handled by MedicationDoneListener, before the base
                // class's onViewCreated runs.
                menuIds.add(R.id.menu_apply)
                menuListeners.add(MedicationDoneListener(this))
            }
        }

        backClickListener = MedicationClickListener(this)
        super.onViewCreated(view, savedInstanceState)

        // The length of this array is a second cap on how many times the add button allows.
        times = resources.getStringArray(R.array.times)
        // A row tap passes the row index, so the picker edits that time. Case type 2 ignores taps.
        timeAdapter = SetUpTimeAdapter({ _, index ->
            if(caseType!=2) {
                showTimePicker(index)
            }
        }, binding = times.toMutableList())
        empty_image.visibility = View.GONE

        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = timeAdapter

        // The delete dialog is built on the first swipe and reused after that. Its delete action
        // therefore reads selectedIndex when clicked, not the position it was built with.
        swipeController = SwipeController(object : SwipeCallback() {
            override fun onSwiped(position: Int) {

                if(caseType!=2) {
                    val title = getText(R.string.dialog_delete_medications_time_header).toString()
                    val message = getText(R.string.dialog_delete_medications_time_body).toString()
                    val positiveLabel = getText(R.string.button_delete).toString()
                    val negativeLabel = getText(R.string.dialog_cancel).toString()
                    selectedIndex = position

                    if (dialog == null) {
                        val buttonDialogFactory = ButtonDialog(
                            context!!, title, message, positiveLabel, negativeLabel,
                            null, R.color.button_red
                        )
                        buttonDialogFactory.setClickListener(
                            buttonDialogFactory.positiveButton
                        ) {
                            val index = selectedIndex
                            // Runs only while presenter.view is non-null. Removing the last time
                            // hides the list but does not call setTimes.
                            presenter.view?.run {
                                timeAdapter.times.removeAt(index)
                                updateButtonState(isEmpty = timeAdapter.times.isEmpty())
                                if (timeAdapter.times.isNotEmpty()) {
                                    presenter.setTimes(timeAdapter.times)
                                }
                            }
                        }
                        buttonDialogFactory.setCancelAction {}
                        dialog = buttonDialogFactory.buildDialog()
                    }
                    dialog?.show()
                }
            }
        })
        // The decoration below asks the controller to draw its swipe buttons on every draw pass of
        // the list.
        ItemTouchHelper(swipeController!!).attachToRecyclerView(recycler)

        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController!!.drawButtons(c)
            }
        })

        button_add.setOnClickListener {
            // Adding needs fewer than 12 times and fewer than the entries in R.array.times. With 8
            // strings in the array, the ninth add is refused; -1 tells the picker to append.
            val size = timeAdapter.itemCount
                 if(size < 12){
                     if(size < times.size ){
                         if(caseType!=2) {
                             showTimePicker(-1)
                         }
                     }
                 }
        }
        model = Gson().fromJson(modelJson, MedicationModel::class.java)
        // Seeds the presenter with the decoded model's scheduled times, turned into a list.
        presenter.setTimes(model.scheduledTimes.convertToList())

        presenter.animal.run {
            (presenter as MedicationPresenterView).view?.setAnimal(this, true)
        }
    }

    override fun setAnimal(model: AnimalModel?, status: Boolean) {
        // The model must be non-null. Foster animals pass true to loadAnimalImage, whose return
        // value is the name shown in the header.
        val type = when (model!!.type){
            AnimalType.FOSTER -> {
                true
            }
            else -> {
                false
            }
        }
        val animalName = ViewUtils.loadAnimalImage(model, foster_photo, type)
        // An empty drug name falls back to one label in the header and to a different placeholder
        // in the title.
        val drugName = if(this.model.drugName.isEmpty()) getString(R.string.medication_drug) else this.model.drugName

        title_text.text =
            if(this.model.drugName.isEmpty()) getString(R.string.medication_drag_name) else this.model.drugName

        text_name.text = String.format(getString(R.string.medication_set_up_time_header), animalName, drugName)
    }

    override fun showTimePicker(position: Int) {
        // Does nothing while a row's right-side swipe buttons are showing, so tapping a
        // half-swiped row cannot open the picker.
        if(swipeController?.buttonsState == SwipeController.ButtonsState.RIGHT_VISIBLE){
            return
        }
        selectedIndex = position
        val calendar = Calendar.getInstance()

        // An existing row starts the picker at the hour and minute parsed from its stored time. An
        // index of -1 starts it at the current time.
        if(position > -1) {
            calendar.time =  normalizeTime(timeAdapter.times[selectedIndex].time)
        }

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // A single dialog in 12-hour mode (last argument false) is created on first use; later
        // calls only reset its time.
        if (timePickerDialog == null) {
            timePickerDialog =
                TimePickerDialog(activity!!, this, hour, minute, false)
        } else {
            timePickerDialog!!.updateTime(hour, minute)
        }

        timePickerDialog?.show()
    }

    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        // Only the hour and minute are set, so the date and seconds come from now before
        // formatTime renders the value.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        // -1 appends a new time with the flag false and refreshes the button state. Any other
        // index edits that row, and the count stays the same.
        if(selectedIndex == -1) {
            val timeModel =
                MedicationTimeModel(calendar.time.formatTime(), false)
            presenter.view?.run {
                timeAdapter.times.add(timeModel)
                updateButtonState(isEmpty = timeAdapter.times.isEmpty())
                presenter.setTimes(timeAdapter.times)
            }
        }else{
            // Changes the stored time object in place, then writes it back at the same index
            // before the presenter is updated.
            var timeModel = timeAdapter.times[selectedIndex]
            timeModel.time = calendar.time.formatTime()

            presenter.view?.run {
                timeAdapter.times[selectedIndex] = timeModel
                presenter.setTimes(timeAdapter.times)

            }
        }
    }

    /**
     * Hides the list when it is empty and switches the label between the first-time and
     * another-time texts. Case type 2 also hides the add button.
     */
    fun updateButtonState(isEmpty: Boolean) {
        recycler.visibility = if (isEmpty) View.GONE else View.VISIBLE
        if (isEmpty) {
            button_text.text = getString(R.string.medication_button_time)
        } else {
            button_text.text = getString(R.string.medication_button_another_time)
        }
        if(caseType == 2){
            button_add.visibility = View.GONE
        }
    }

    fun saveAndFinish(){
        // getTodayMapData turns the list back into scheduledTimes. The whole model is then
        // returned as JSON under MODEL with RESULT_OK, and the activity, which must still be
        // attached, is finished.
        model.scheduledTimes = timeAdapter.times.getTodayMapData()
        val json = Gson().toJson(model)
        val intent = Intent()
        intent.putExtra("MODEL", json)
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }
}
