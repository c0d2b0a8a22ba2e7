/*
 * Shows the pet's foods in a swipeable list and routes taps to FoodDetailFragment pages through
 * the pager adapter. onCreateView takes the pager adapter and injects the presenter before
 * inflating, because onViewCreated reads the presenter's repositories right away. Loading goes
 * through foodRepository with OnFoodsLoaded and OnLoadFailed, which reach this fragment back
 * through presenter.view. A swipe stores the row in selectedIndex and opens one reused dialog
 * whose DeleteFoodAction reads that index. onDestroyView detaches the presenter and drops the
 * component so the next view gets a fresh one.
 */
package app.foods.ui

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.helpers.AppHelpers
import app.dialog.ButtonDialog
import app.food.detail.FoodDetailFragment
import app.food.list.FoodAdapter
import app.contact.picker.ContactPicker
import app.media.store.PetMediaStore
import app.swipe.SwipeCallback
import app.ui.base.AppointmentRouter
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.base.pager.ListPagerAdapter as PagerListener
import app.ui.ViewUtils.loadImage
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.common.recycler.SwipeController
import java.util.ArrayList

class FoodsFragment : BaseToolbarFragment(), FoodSortingSubcomponent {

    /**
     * Set by the component's inject call in injectDependencies; most callers cast it to
     * FoodSorting to reach the view and repositories.
     */
    lateinit var presenter: FoodSortingComponent

    /**
     * A tap serializes the model to JSON and opens the detail page with argument 2; the add button
     * passes 1 and no JSON instead.
     */
    val foodAdapter: FoodAdapter = FoodAdapter { model, _ ->
        (presenter as FoodSorting).view?.let {
            val fragment = it as FoodsFragment
            val foodJson = model.toJson()
            fragment.pagerListener?.replaceFragment(fragment, FoodDetailFragment.newInstance(2, foodJson))
        }
    }
    /**
     * Taken from the host ViewPager's adapter in onCreateView; while it is null, the ?. calls skip
     * navigation.
     */
    var pagerListener: PagerListener? = null
    /**
     * Stays -1 until a swipe sets it; DeleteFoodAction uses it as an index into the adapter list.
     */
    var selectedIndex: Int = -1
    /**
     * Filled in onViewCreated and formatted into the list title by updateListVisibility.
     */
    var animalName: String = ""

    companion object {
        @JvmStatic
        fun newInstance() : FoodsFragment {
            return FoodsFragment()
        }

        /**
         * The position is stored on the fragment, not captured, because the dialog is built once
         * and its DeleteFoodAction reads fragment.selectedIndex when clicked; a swipe at row 3
         * followed later by one at row 0 deletes row 0.
         */
        @JvmStatic
        fun showDeleteDialog(fragment: FoodsFragment, position: Int) {
            val header = fragment.getText(R.string.dialog_delete_food_header).toString()
            val body = fragment.getText(R.string.dialog_delete_food_body).toString()
            val positive = fragment.getText(R.string.button_delete).toString()
            val negative = fragment.getText(R.string.dialog_cancel).toString()

            fragment.selectedIndex = position
            // Builds the dialog only on first use; later swipes reuse it and only update
            // selectedIndex.
            if (fragment.dialog == null) {
                fragment.dialog = ButtonDialog(
                    fragment.context!!,
                    header,
                    body,
                    positive,
                    negative,
                    null,
                    R.color.button_red)
                    .apply {
                        setClickListener(positiveButton, DeleteFoodAction(fragment))
                        setCancelAction(EmptyAction)
                    }
                    .buildDialog()
            }
            fragment.dialog?.show()
        }
    }

    override fun getLayoutId() = R.layout.fragment_foods

    /**
     * If no component is resolved, the ?. skips inject, and attachView then throws
     * UninitializedPropertyAccessException because presenter was never set.
     */
    override fun injectDependencies() {
        (AppHelpers.resolveComponent(activity!!, FoodsFragment::class.java) as ContactPicker?)?.inject(this)
        presenter.attachView(this)
    }

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
            R.id.toolbar_title,
            getString(R.string.toolbar_owner),
            -1,
            arrayListOf(-1),
            ArrayList<MenuItem.OnMenuItemClickListener>(),
            true,
            this.backClickListener)
    }

    /**
     * Switches between the placeholder and the list with its header: with 0 foods the placeholder
     * shows and the list and header are hidden; with one or more it is the other way round. The
     * title string is chosen to match, and both are formatted with animalName.
     */
    fun updateListVisibility() {
        if (foodAdapter.foods.size > 0) {
            requireView().findViewById<ImageView>(R.id.rel_placeholder).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_foods).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.lin_list_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.health_more_pet_food, animalName)
        } else {
            requireView().findViewById<ImageView>(R.id.rel_placeholder).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_foods).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.lin_list_title).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.health_more_food, animalName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container must be a ViewPager; any other container, or null, makes the cast throw.
        pagerListener = (container as ViewPager).adapter as PagerListener
        // Injection comes before inflation so the presenter exists when onViewCreated runs.
        injectDependencies()
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sorting = presenter as FoodSorting
        // The repository must already hold an animal; the !! throws otherwise.
        val animal = (sorting.repository as PetMediaStore).animal!!
        sorting.view?.let {
            val fragment = it as FoodsFragment
            fragment.requireView().findViewById<ImageView>(R.id.iv_foster_photo).loadImage(animal.url)
            fragment.animalName = animal.name
        }

        val model = sorting.repository.animal!!
        // The loading message stays until a callback calls detachView on the view.
        sorting.view?.let { (it as BaseFragment).showMessageRes(R.string.str_loading) }
        sorting.foodRepository.getFoodForPet(
            model,
            OnFoodsLoaded(sorting),
            OnLoadFailed(sorting))

        requireView().findViewById<RecyclerView>(R.id.rv_foods).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = foodAdapter

            // The swipe callback only opens the confirmation dialog; deletion waits for the
            // positive button.
            val swipeController = SwipeController(object : SwipeCallback() {
                override fun onSwiped(position: Int) {
                    showDeleteDialog(this@FoodsFragment, position)
                }
            })

            ItemTouchHelper(swipeController).attachToRecyclerView(this)
            // onDraw runs before the rows are drawn, so the controller's buttons sit beneath a
            // swiped row.
            addItemDecoration(SwipeDecoration(swipeController))
        }
        requireView().findViewById<RelativeLayout>(R.id.button_add).setOnClickListener {
            pagerListener?.replaceFragment(this, FoodDetailFragment.newInstance(1, null))
        }

        requireView().findViewById<Toolbar>(R.id.toolbar_title).setNavigationIcon(R.drawable.ic_pet_toolbar)

        // Runs with whatever the adapter holds now; OnFoodsLoaded calls it again once the load
        // finishes.
        updateListVisibility()
    }

    override fun onAttach(context: Context) {
        // the host activity is required to be an AppointmentRouter
        context as AppointmentRouter
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // The component is dropped with the view, so the next injectDependencies obtains a fresh one.
        presenter.detachView()
        AppHelpers.removeComponent(activity!!, FoodsFragment::class.java)
        super.onDestroyView()
    }

    override fun clearViews() {
    }

    /**
     * Has the controller draw its buttons on every frame the RecyclerView draws.
     */
    private class SwipeDecoration(private val controller: SwipeController) : RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
            controller.drawButtons(canvas)
        }
    }
}
