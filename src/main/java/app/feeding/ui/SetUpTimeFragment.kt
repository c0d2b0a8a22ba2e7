/*
 * Shows the daily feeding times of the animal held in the presenter's PetMediaStore and lets the
 * user add, change or swipe-delete them. onCreateView reads the status flag and injects the
 * presenter before inflating. onViewCreated builds the swipeable list and fills the header from
 * the stored animal, and time picks come back through onTimeSet. Both onTimeSet and the delete
 * dialog change the stored animal's feedings in place, then send the animal through
 * AnimalRemoteSourceImpl.updateAnimal with a FosterUpdateAction that carries the follow-up feeding
 * action. selectedIndex is the state these callbacks share: it holds the row last tapped or
 * swiped, and -1 means a new entry.
 */
package app.feeding.ui

import android.app.TimePickerDialog
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.appointments.ui.contract.EmptyContract
import app.feeding.setup.FeedingSetupAdapter
import app.feature.pets.tabs.FosterMainFragment
import app.media.store.PetMediaStore
import app.resources.ResourceIds
import app.setup.listeners.SetUpTimeListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.swipe.SwipeCallback
import app.util.helpers.AppHelpers
import app.ui.ViewUtils
import app.domain.storage.FosterUpdateAction
import app.domain.storage.FosterRepository
import app.animal2.AnimalRemoteSourceImpl
import app.feeding.FeedingRepository
import app.dialog.ButtonDialog
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.common.recycler.SwipeController
import com.tordavik.cages.presentation.views.pager.SwipeViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.JvmStatic
import app.ui.base.BaseFragment
import app.feeding.ui.MoveFeedingAction as UpdateFeedingAction
import app.feeding.ui.ShowSaveErrorAction as UpdateFeedingErrorCallback
import app.feeding.ui.ShowAddErrorAction as AddFeedingErrorCallback
import app.feeding.ui.ShowDeleteErrorAction as RemoveFeedingErrorCallback

/**
 * The fragment is its own OnTimeSetListener, so every pick from the single reused dialog lands in
 * onTimeSet. The overrides at the bottom give the presenter the adapter and the header texts.
 */
class SetUpTimeFragment : BaseToolbarFragment(), EmptyContract,
        TimePickerDialog.OnTimeSetListener, ScreenView {

    companion object {

        @JvmStatic
        fun newInstance(): SetUpTimeFragment {
            return SetUpTimeFragment()
        }

        /**
         * Sets STATUS to true, which onCreateView reads into statusMode. In that mode the toolbar
         * gets no apply menu and onViewCreated leaves the navigation icon unset.
         */
        @JvmStatic
        fun newStatusInstance(): SetUpTimeFragment {
            val fragment = SetUpTimeFragment()
            val bundle = Bundle()
            bundle.putBoolean("STATUS", true)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var times: Array<String>
    private lateinit var feedingAdapter: FeedingSetupAdapter
    /**
     * Created in onViewCreated. showTimePicker reads its button state through a safe call, so a
     * tap before the list is set up still opens the picker.
     */
    private var swipeController: SwipeController? = null
    private var statusMode = false
    /**
     * Filled by inject in attachPresenter and cast to FeedingPresenter wherever feeding data is
     * needed.
     */
    lateinit var presenter: ScreenPresenter

    /**
     * The presenter is detached and the component removed with the view, so attachPresenter must
     * inject again before the presenter is used.
     */
    override fun onDestroyView() {
        presenter.detachView()
        AppHelpers.removeComponent(activity!!, SetUpTimeFragment::class.java)
        super.onDestroyView()
    }

    /**
     * A SetUpTimeListener component must already be registered for this class. When none resolves,
     * the safe call skips injection and the lateinit presenter is still unset when attachView
     * reads it.
     */
    override fun attachPresenter() {
        (AppHelpers.resolveComponent(activity!!, SetUpTimeFragment::class.java) as SetUpTimeListener?)
                ?.inject(this)
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // createToolbarConfig copies menuIds and menuListeners into the toolbar, but only when
        // statusMode is off.
        menuIds.add(R.id.menu_apply)
        menuListeners.add(MenuItem.OnMenuItemClickListener { onMenuItemClickHandler(it) })

        super.onViewCreated(view, savedInstanceState)

        // The adapter gets a mutable copy of this resource array as its starting rows.
        times = resources.getStringArray(R.array.times)

        // The first lambda argument is ignored. The tapped row's position goes to the picker, so
        // the tap edits that row.
        feedingAdapter = FeedingSetupAdapter(
                { _, position -> showTimePicker(position) },
                values = times.toMutableList()
        )

        requireView().findViewById<RecyclerView>(ResourceIds.recycler)!!.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = feedingAdapter

            // A swipe does not remove the row directly. It opens the confirmation dialog, which
            // removes the time only if the user confirms.
            swipeController = SwipeController(object : SwipeCallback() {
                override fun onSwiped(pos: Int) {
                    showDeleteDialog(pos)
                }
            })

            val itemTouchHelper = ItemTouchHelper(swipeController!!)
            itemTouchHelper.attachToRecyclerView(this)

            // ItemDecoration.onDraw paints beneath the item views on every redraw of the list, so
            // the controller's revealed buttons show under the row being swiped.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    swipeController!!.drawButtons(c)
                }
            })
        }

        // presenter.animal becomes a new AnimalModel that holds only the uuid and the same
        // feedings list reference as the stored animal. Later in-place edits to the stored list
        // therefore show in both objects.
        val feedingPresenter = (presenter as FeedingPresenter)
        val animal = (feedingPresenter.animalStore as PetMediaStore).animal
        if (animal != null) {
            feedingPresenter.animal = AnimalModel().apply {
                feedings = animal.feedings
                uuid = animal.uuid
            }

            // attachView(this) makes the presenter's view this fragment. If the view has been
            // detached the cast gives null and the header is skipped.
            val fragment = (feedingPresenter.view as SetUpTimeFragment?)
            fragment?.run {
                requireView().apply {
                    ViewUtils.loadAnimalImage(findViewById<ImageView>(ResourceIds.foster_photo), animal.url, true)
                    timber.log.Timber.d("--- getParentPagerFragment FeedingsFragment: " + animal.url)
                    val name = animal.name
                    findViewById<TextView>(ResourceIds.text_name).setText(
                            String.format(
                                    getString(R.string.feedings_set_up), name))
                    // Kept so that getAddFeedingsText and getAddAnotherFeedingsText can return the
                    // name-formatted strings later.
                    addFeedingsText = String.format(
                            getString(R.string.feedings_add_feedings), name)
                    addAnotherFeedingsText = String.format(
                            getString(R.string.feedings_add_another_feedings), name)
                }
            }
        }

        (presenter as FeedingPresenter).updateView()

        requireView().findViewById<RelativeLayout>(ResourceIds.button_add).setOnClickListener {
            // The add button opens a blank picker (-1) only while the list has fewer than 12 rows.
            // With 12 rows the tap does nothing.
            if (feedingAdapter.itemCount < 12) {
                showTimePicker(-1)
            }
        }

        menuIds.add(R.id.menu_apply)
        menuListeners.add(MenuItem.OnMenuItemClickListener { onMenuItemClickHandler(it) })

        // Status mode keeps the toolbar's default navigation icon.
        if (!statusMode)
            view.findViewById<Toolbar>(ResourceIds.toolbar_title).setNavigationIcon(R.drawable.ic_foster_toolbar)
    }

    // Switches the parent pager back to its first page
    private fun onMenuItemClickHandler(item: MenuItem): Boolean {
        timber.log.Timber.i("--- configureMenu menuClicks")
        val parent = parentFragment
        if (parent is FosterMainFragment) {
            parent.requireView().findViewById<SwipeViewPager>(ResourceIds.view_pager)
                    .setCurrentItem(0)
            // Selects menu_0 so the bottom navigation matches page 0 of the pager.
            parent.requireView().findViewById<BottomNavigationView>(ResourceIds.navigation_view).setSelectedItemId(R.id.menu_0)
        }
        // Returning false leaves the click unconsumed.
        return false
    }

    /**
     * -1 means "add a new time" and any other value is a row index. showTimePicker and
     * showDeleteDialog write it, and both dialogs read it only when the user clicks, so they
     * always act on the latest row.
     */
    private var selectedIndex = -1
    /**
     * Built once, then only reset through updateTime. The false flag puts it in 12-hour mode.
     */
    private var timePickerDialog: TimePickerDialog? = null
    private fun showTimePicker(position: Int) {
        // While a row's swipe buttons are visible, taps on the list do not open the picker.
        if (swipeController?.buttonsState === SwipeController.ButtonsState.RIGHT_VISIBLE) {
            return
        }

        selectedIndex = position

        val calendar = Calendar.getInstance()

        // When editing, the picker starts at the row's current time. When adding, it starts at the
        // current clock time.
        if (selectedIndex > -1) {
            val date = ViewUtils.parseTime(feedingAdapter.names[selectedIndex])
            calendar.time = date
        }

        if (timePickerDialog == null) {
            timePickerDialog = TimePickerDialog(activity!!, this,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    false)
        } else {
            timePickerDialog!!.updateTime(
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE))
        }

        timePickerDialog?.show()
    }

    private var addFeedingsText = ""
    private var addAnotherFeedingsText = ""

    override fun onTimeSet(timePicker: TimePicker, hour: Int, minute: Int) {

        // The pick keeps today's date and the current seconds. Only the hour and minute are
        // replaced before formatting.
        val now = Calendar.getInstance()
        now.set(Calendar.HOUR_OF_DAY, hour)
        now.set(Calendar.MINUTE, minute)

        val date = now.time
        val chosenTime = ViewUtils.formatTime(date)

        val feedingPresenter = (presenter as FeedingPresenter)
        val position = selectedIndex

        val store = feedingPresenter.animalStore as PetMediaStore
        val animal = store.animal!!

        var chosenTime2 = chosenTime
        var oldTime: String? = null
        if (animal.feedings.isNotEmpty()) {
            // keep the new time on the same day as the existing feedings
            val animalTime = Calendar.getInstance()
            val selectedTime = Calendar.getInstance()
            // Year, month and day come from the first stored feeding only. The other entries are
            // not consulted.
            animalTime.time = ViewUtils.parseTime(animal.feedings[0])
            selectedTime.time = ViewUtils.parseTime(chosenTime)
            selectedTime.set(Calendar.YEAR, animalTime.get(Calendar.YEAR))
            selectedTime.set(Calendar.MONTH, animalTime.get(Calendar.MONTH))
            selectedTime.set(Calendar.DAY_OF_MONTH, animalTime.get(Calendar.DAY_OF_MONTH))
            chosenTime2 = ViewUtils.formatTime(selectedTime.time)
        }

        // Example: with three feedings and position 1, entry 1 is replaced and the old time is
        // kept. If position is at or past the list size, nothing changes and oldTime stays null,
        // so the callback follows the add path.
        if (position > -1) {
            if (animal.feedings.size > position) {
                oldTime = animal.feedings[position]
                animal.feedings[position] = chosenTime2
            }
        } else {
            // A new time is appended at the end of the stored list.
            animal.feedings.add(chosenTime2)
        }

        // The list refreshes from the edited stored animal before the remote update is sent.
        feedingPresenter.updateView()

        // This reassigns the same list reference, so presenter.animal and the stored animal share
        // one feedings list.
        feedingPresenter.animal?.feedings = animal.feedings

        val repository = feedingPresenter.fosterRepository as FosterRepository
        (repository.remoteSource as AnimalRemoteSourceImpl).updateAnimal(animal,
                FosterUpdateAction(repository, animal, feedingPresenter.animal) { _ ->
                    val previousTime = oldTime
                    val newTime = chosenTime2
                    // The first lambda hides the loading state started at the end of onTimeSet and
                    // shows an updating message.
                    feedingPresenter.view?.hideLoading()
                    (feedingPresenter.view as BaseFragment?)?.showMessageRes(R.string.str_updating)

                    val repo = feedingPresenter.feedingStore
                    val currentAnimal = feedingPresenter.animalStore.animal!!
                    // If an old time was recorded, this is an edit and the old and new times go to
                    // the move action. Otherwise the new time goes to the add action. Both reload
                    // the current animal's feedings first.
                    if (previousTime != null)
                        repo.loadFeedings(currentAnimal,
                                UpdateFeedingAction(feedingPresenter, previousTime, newTime),
                                UpdateFeedingErrorCallback(feedingPresenter))
                    else
                        repo.loadFeedings(currentAnimal,
                                AddFeedingAction(feedingPresenter, newTime),
                                AddFeedingErrorCallback(feedingPresenter))
                },
                { error: Throwable ->
                    feedingPresenter.view?.hideLoading()
                    (feedingPresenter.view as BaseFragment?)?.showErrorMessage(error.toString())
                }
        )
        // This runs right after the request is sent. Both callbacks hide the loading state again.
        showMessageRes(R.string.str_loading)
    }

    override fun createToolbarConfig(): MenuItemConfig {
        // The list always starts with -1. Outside status mode, the registered menu ids and
        // listeners follow it, and the apply menu resource is used instead of -1.
        val ids = mutableListOf(-1)
        val listeners: MutableList<MenuItem.OnMenuItemClickListener> = ArrayList()
        val titleText = R.string.toolbar_foster
        var menuResId = -1
        if (!statusMode) {
            ids.addAll(menuIds)
            listeners.addAll(menuListeners)
            menuResId = R.menu.toolbar_menu_apply
        }
        return MenuItemConfig(R.id.toolbar_title, titleText, menuResId, ids, listeners,
                true, backClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewPager = container as? ViewPager

        if (arguments != null) {
            // Read before attachPresenter and inflation, so statusMode is set before onViewCreated
            // or the toolbar config use it.
            statusMode = requireArguments().getBoolean("STATUS", false)
        }

        // Injection happens here, before inflation, because onViewCreated casts and uses the
        // presenter straight away.
        attachPresenter()

        return inflater.inflate(getLayoutId(), container, false)
    }

    private fun showDeleteDialog(position: Int) {
        val header = getText(R.string.dialog_delete_medications_time_header).toString()
        val body = getText(R.string.dialog_delete_medications_time_body).toString()
        val buttonText = getText(R.string.button_delete).toString()
        val cancelText = getText(R.string.dialog_cancel).toString()
        selectedIndex = position
        // The dialog is built once and reused. Its positive listener reads selectedIndex when
        // clicked rather than capturing position, so it always deletes the most recently swiped
        // row.
        if (dialog == null) {
            dialog = ButtonDialog(context!!, header, body, buttonText, cancelText,
                    null, R.color.button_red).apply {
                setClickListener(positiveButton) {
                    showMessageRes(R.string.str_loading)

                    // The time to delete comes from the adapter row at selectedIndex. It is then
                    // removed from the stored feedings by value.
                    val removedTime = feedingAdapter.names[selectedIndex]
                    val feedingPresenter = (presenter as FeedingPresenter)

                    val store = feedingPresenter.animalStore as PetMediaStore
                    val animal = store.animal!!
                    // presenter.animal gets a copy of the list as it was before the removal, while
                    // the stored animal loses removedTime below.
                    val feedings = ArrayList<String>()
                    for (feed in animal.feedings) {
                        feedings.add(feed)
                    }
                    feedingPresenter.animal?.feedings = feedings

                    // MutableList.remove drops only the first matching entry. If the same time
                    // appears twice, one copy stays.
                    animal.feedings.remove(removedTime)

                    // DeleteFeedingAction2 receives the removed time for after the update, and
                    // failures go to the remove-error action.
                    val repository = feedingPresenter.fosterRepository as FosterRepository
                    (repository.remoteSource as AnimalRemoteSourceImpl).updateAnimal(animal,
                            FosterUpdateAction(repository, animal, feedingPresenter.animal,
                                    DeleteFeedingAction2(feedingPresenter, removedTime)),
                            RemoveFeedingErrorCallback(feedingPresenter))
                }
                setCancelAction {
                }
            }.buildDialog()
        }

        dialog?.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_set_up_time
    }

    /**
     * requireView throws if this is called while no view exists.
     */
    override fun getViewById(id: Int): View = requireView().findViewById(id)

    override fun getAddFeedingsText() = addFeedingsText

    override fun getAddAnotherFeedingsText() = addAnotherFeedingsText

    override fun getFeedingAdapter() = feedingAdapter

    override fun clearViews() {
    }
}
