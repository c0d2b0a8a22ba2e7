/*
 * Shows one medication's dose times for today and lets the user mark each time as given or not
 * given. The medication arrives as JSON in the fragment arguments, along with a case type that
 * decides whether the toolbar gets an apply action. onViewCreated parses the JSON and builds the
 * list. It then loads today's activity record through the presenter's repository chain, sorts the
 * times and feeds them back through showTimes. Tapping a row confirms with a dialog and hands the
 * change to the presenter. saveAndFinish returns the updated model to the calling activity under
 * the same "MODEL" key.
 */
package app.medication.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.medications.FirestoreMedicationRepository
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.dialog.ButtonDialog
import app.health.MedicationRepository
import app.media.store.PetMediaStore
import app.medication.schedule.adapter.MedicationTimeAdapter
import app.cache.di2.AppointmentContract
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.ViewUtils.loadAnimalImage
import app.ui.menu.MenuItemConfig
import app.ui.ViewUtils.formatDate
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.MedicationActivitiesModel
import com.tordavik.cages.data.models.MedicationModel
import com.tordavik.cages.data.models.MedicationTimeModel
import com.tordavik.cages.data.models.convertToTimeList
import com.tordavik.cages.data.models.createActualModel
import com.tordavik.cages.data.models.getTodayMapData
import java.util.Calendar
import javax.inject.Inject

class MedicationTimeScheduleFragment : BaseToolbarFragment(), ReminderView {

    @Inject
    lateinit var presenter: ReminderPresenter

    /**
     * Filled from R.array.times_numbers in onViewCreated, then passed to the adapter as its string
     * list.
     */
    protected lateinit var times: Array<String>
    lateinit var timeAdapter: MedicationTimeAdapter

    /**
     * Stays -1 until a not-yet-given row is tapped. It holds that row's index so the dialog's
     * positive button acts on it later.
     */
    private var selectedIndex: Int = -1
    /**
     * Stays "" when the arguments carry no "MODEL" string.
     */
    private var modelJson = ""
    var medication = MedicationModel()
    /**
     * Keeps 1 only when arguments are null. Bundle.getInt returns 0 when "CASE_TYPE" is missing.
     */
    private var caseType: Int = 1
    /**
     * Nothing here sets this to true. While it stays false, every showTimes call switches between
     * the list and the empty image.
     */
    var emptyChecked = false

    override fun clearViews() {
    }



    /** Back from another screen (onStop detached the presenter): it serves this view again. */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        // Drops the component that inject resolved, using the same class key.
        activity!!.removeComponent(MedicationTimeScheduleFragment::class.java)
        super.onStop()
    }




    override fun inject() {
        activity!!.resolveComponent<AppointmentContract>(MedicationTimeScheduleFragment::class.java)?.inject(this)
        presenter.attachView(this)
    }

    override fun createToolbarConfig(): MenuItemConfig {
        val menuIds = ArrayList<Int>()
        val listener = ArrayList<MenuItem.OnMenuItemClickListener>()
        return MenuItemConfig(R.id.toolbar_title, -1, -1, menuIds, listener, true,
            backClickListener)
    }



    fun saveAndFinish() {
        // Rebuilds scheduledTimes from the adapter's current rows so the returned JSON includes
        // every toggle made on screen.
        medication.scheduledTimes = timeAdapter.times.getTodayMapData()
        val intent = Intent()
        intent.putExtra("MODEL", Gson().toJson(medication))
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }

    fun setEmptyState(checkRun: Boolean) {
        // For example, an empty list passes true, which hides the recycler and shows the empty
        // image; false does the reverse.
        requireView().findViewById<RecyclerView>(R.id.recycler).visibility = if (checkRun) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.empty_image).visibility = if (checkRun) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The apply action is offered for every case type except 2
        if (caseType != 2) {
            menuIds.add(R.id.menu_apply)
            menuListeners. add(ReminderDoneListener(this))
        }
        backClickListener = ReminderClickListener(this)
        super.onViewCreated(view, savedInstanceState)
        times = resources.getStringArray(R.array.times_numbers)
        timeAdapter = MedicationTimeAdapter({ model: MedicationTimeModel, i: Int ->
            if (!model.isGiven) {
                // The dialog callback runs later, so the tapped index is kept in this field rather
                // than read at click time.
                selectedIndex = i
                ButtonDialog(context!!, getString(R.string.str_give_medication).toString(),
                    getString(R.string.str_have_you_given_med).toString(), getText(R.string.dialog_yes)
                        .toString(), getText(R.string.dialog_cancel).toString(), null, R.color.color_blue)
                    .apply {
                        setClickListener(positiveButton) {
                            showMessageRes(R.string.str_loading)
                            timeAdapter.times[selectedIndex].isGiven = true
                            // Recomputed after setting the flag so the model passed to
                            // markTimeGiven already contains this dose.
                            medication.scheduledTimes = timeAdapter.times.getTodayMapData()

                            (presenter as MedicationSchedulePresenter).markTimeGiven(
                                medication,
                                timeAdapter.times[selectedIndex], selectedIndex
                            )
                        }
                        setCancelAction { }
                    }.buildDialog().show()
            } else {
                // Unmarking skips the confirmation: the row's model is flipped and passed straight
                // to the presenter with its index.
                model.isGiven = false
                (presenter as MedicationSchedulePresenter).markTimeGiven(medication, model, i)
            }
        }, times.toMutableList())
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = timeAdapter
        }
        // The click lambdas above read `medication` only when tapped, so they see this parsed
        // model and not the empty default.
        medication = Gson().fromJson(modelJson, MedicationModel::class.java)

        (presenter as MedicationSchedulePresenter).refreshDueStatus(medication)

        (presenter as MedicationSchedulePresenter).let { schedulePresenter ->
            (schedulePresenter.view as BaseFragment?)?.showMessageRes(R.string.str_loading)
            ((schedulePresenter.scheduleUseCase as MedicationRepository).remoteSource as FirestoreMedicationRepository)
                .getTodayActivities(medication,
                { result: MedicationActivitiesModel? ->
                    schedulePresenter.activities = result ?: createActualModel(medication)
                    // When no stored record exists, the model built by createActualModel supplies
                    // the times.
                    val modelList = schedulePresenter.activities?.scheduledTimes?.convertToTimeList()!!
                    // Sorted ascending by time so the rows run through the day in order.
                    modelList.sortBy { model -> model.time }
                    (schedulePresenter.view as MedicationTimeScheduleFragment?)?.showTimes(modelList)
                }, { error: Throwable ->
                    (schedulePresenter.view as BaseFragment?)?.showErrorMessage(error.toString())
                }
            )


            // The animal comes from the presenter's repository cast to PetMediaStore; a null
            // animal throws at the `!!` below.
            val activeAnimal = (schedulePresenter.medicationRepository as PetMediaStore).animal
            (schedulePresenter.view as MedicationTimeScheduleFragment?)?.apply {
                val animal = activeAnimal!!
                val isFoster = animal.type == AnimalType.FOSTER
                val imagePath = animal.loadAnimalImage(requireView().findViewById<ImageView>(R.id.iv_foster_photo),
                    isFoster)
                // An empty drug name falls back to a placeholder, with separate string resources
                // for the header and the title.
                val drugName =
                    if (medication.drugName.isEmpty()) getString(R.string.medication_drug) else medication.drugName
                requireView().findViewById<TextView>(R.id.title_text).text =
                    if (medication.drugName.isEmpty()) getString(R.string.medication_drag_name) else medication.drugName
                val setUpTimeHeaderTimes = getString(R.string.medication_set_up_time_header_times)
                // The header format string takes the value returned by loadAnimalImage first, then
                // the drug name.
                requireView().findViewById<TextView>(R.id.tv_title).text = String.format(setUpTimeHeaderTimes,
                    imagePath, drugName)
                val calendar = Calendar.getInstance()
                // The end date goes through a Calendar so formatDate receives epoch milliseconds.
                calendar.time = medication.endDate.toDate()
                val endDate = formatDate(calendar.timeInMillis)
                requireView().findViewById<TextView>(R.id.tv_end_date).text =
                    String.format(getString(R.string.end_date_adapter), endDate)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            modelJson = getString("MODEL") ?: ""
            caseType = getInt("CASE_TYPE")
        }
    }



    fun showTimes(timesOfDay: MutableList<MedicationTimeModel>) {
        detachView()

        // An empty list shows the empty image unless emptyChecked is true, in which case the views
        // are left as they are.
        if (!emptyChecked) setEmptyState(timesOfDay.isNullOrEmpty())
        timeAdapter.times = timesOfDay
        timeAdapter.notifyDataSetChanged()
    }



    override fun getLayoutId(): Int {
        return R.layout.fragment_medication_time_schedule_list
    }

    /**
     * The keys written here must match the ones onCreate reads: "MODEL" for the JSON and
     * "CASE_TYPE" for the case.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(model: String, caseType: Int) =
            MedicationTimeScheduleFragment().apply {
                val args = Bundle()
                args.putString("MODEL", model)
                args.putInt("CASE_TYPE", caseType)
                arguments = args
            }
    }
}
