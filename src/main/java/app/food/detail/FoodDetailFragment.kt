/*
 * Shows one food entry as a pager page in add, detail or edit mode, chosen by an integer case type
 * from the arguments. onCreate reads the case type and an optional JSON model. onCreateView takes
 * the pager's ListPagerAdapter and injects the presenter. onViewCreated then registers toolbar
 * handlers, fills the header from the presenter's animal, wires the delete dialog, decodes the
 * JSON into the form and finally applies the mode. onStop detaches the presenter and drops the
 * component, and onStart re-injects only after such a drop. Views are fetched through a
 * per-fragment cache that is cleared when the view is destroyed.
 */
package app.food.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.dialog.ButtonDialog
import app.food.FoodRepositoryImpl
import app.foods.contract.FoodsContract
import app.media.store.PetMediaStore
import app.ui.base.BaseToolbarFragment
import app.ui.base.pager.ListPagerAdapter
import app.ui.ViewUtils.loadImage
import app.ui.menu.MenuItemConfig
import app.ui.ViewUtils.setItemsFromArray as setItemArray
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.FoodModel
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import unnamed.FoodSaveClickListener
import java.util.HashMap
import java.util.Locale

/**
 * View fragment for showing and editing a pet's food
 */
class FoodDetailFragment : BaseToolbarFragment(),
        FoodDetailSubcomponent
{

    // newInstance stores the case type and JSON under keys that onCreate reads back. A null model
    // leaves modelJson null, so the form stays blank.
    companion object
    {
        /**
         * Static method to create a new instance of the fragment and return it
         */
        @JvmStatic
        fun newInstance(caseType: Int, model: String?): FoodDetailFragment
        {
            val fragment = FoodDetailFragment()
            val bundle = Bundle()
            bundle.putInt("CASE_TYPE", caseType)
            bundle.putString("MODEL", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Member variables for the class
     */

    @JvmField internal var caseType = -1

    // JSON text of a FoodModel. It is decoded in onViewCreated only when present.
    internal var modelJson: String? = null

    // Taken from the ViewPager container in onCreateView. SuccessAction and RefreshAction use it
    // to swap this page for the foods list.
    @JvmField internal var listener: ListPagerAdapter? = null

    // Holds the model being shown. When JSON is supplied, onViewCreated replaces it with the
    // decoded object.
    var food: FoodModel = FoodModel()

    // Set from the presenter's animal and inserted into the welcome title.
    private var petName = ""

    // View cache for clearing memory
    private var viewCache: HashMap<Int, View?>? = null

    // Presenter component
    lateinit var presenter: FoodDetailComponent

    // Set when the component is dropped on stop, so onStart resolves it again.
    private var componentDropped = false

    // The first injection happens in onCreateView. This call only re-resolves the component after
    // onStop has dropped it.
    override fun onStart() {
        super.onStart()
        if (componentDropped) injectComponent()
    }

    override fun onStop() {
        // The flag is set before teardown so that the next onStart re-injects.
        componentDropped = true
        presenter.detachView()
        activity!!.removeComponent<FoodDetailFragment>()
        super.onStop()
    }

    fun injectComponent() {

        // If resolveComponent returns null, inject is skipped. attachView then needs presenter to
        // have been set earlier, because reading an uninitialized lateinit throws.
        val t = activity!!.resolveComponent<FoodsContract, FoodDetailFragment>()
        t?.inject(this)
        presenter.attachView(this)
        componentDropped = false
    }

    override fun createToolbarConfig(): MenuItemConfig {
        // Declare the items
        val titleRes = R.id.toolbar_title
        val titleText = getString(R.string.toolbar_owner)
        val menuResId = R.menu.toolbar_menu
        // The id list starts with -1 and the listener list starts empty. With the two appended
        // entries from onViewCreated, ids end one longer than listeners.
        val menuIds: MutableList<Int?> = mutableListOf(-1)
        val menuListeners: MutableList<MenuItem.OnMenuItemClickListener?> = mutableListOf()
        val showBack = true

        // Update items
        menuIds.addAll(this.menuIds)
        menuListeners.addAll(this.menuListeners)

        // Return the items
        return MenuItemConfig(titleRes, titleText, menuResId, menuIds, menuListeners, showBack,
                backClickListener)
    }

    /**
     * Function for updating the menu items and editable state for the case type
     */
    fun updateEditMenu()
    {
        // Get menu items
        val toolbar = findViewCached<Toolbar>(R.id.toolbar_title)!!
        // Menu items are taken by index 0 and 1, not by id, so the toolbar menu order decides
        // which one is save and which is done.
        val menuItemSave = toolbar.menu.getItem(0)
        val menuItemDone = toolbar.menu.getItem(1)

        // Cases 1 (add) and 3 (edit) enable editing and show done. Case 2 (detail) is read-only
        // and shows save. Any other value, including the default -1 or the 0 from a missing key,
        // changes nothing.
        when (caseType) {

            /**
             * Handle add case type
             */

            1 -> {
                setEditable(true)
                menuItemSave.isVisible = false
                menuItemDone.isVisible = true
            }

            /**
             * Handle detail case type
             */

            2 -> {
                setEditable(false)
                menuItemSave.isVisible = true
                menuItemDone.isVisible = false
            }

            /**
             * Handle edit case type
             */

            3 -> {
                setEditable(true)
                menuItemSave.isVisible = false
                menuItemDone.isVisible = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Set menu handlers
        var titleRes = R.id.menu_edit
        // The lists are appended before super.onViewCreated and are later copied by
        // createToolbarConfig. Each new view creation appends two more ids and two more listeners.
        menuIds.add(titleRes)
        titleRes = R.id.menu_done
        menuIds.add(titleRes)
        menuListeners.add(FoodSaveClickListener(0, this))
        menuListeners.add(FoodSaveClickListener(1, this))
        backClickListener = FoodDetailClickListener(this)

        // Super the call
        super.onViewCreated(view, savedInstanceState)

        // Both the presenter and its view are reached through casts. The header is filled only
        // while the presenter has a view attached, which injectComponent set up in onCreateView.
        val presenter = this.presenter as FoodDetail
        // Throws if the repository's animal is null.
        val animal = (presenter.repository as PetMediaStore).animal!!
        val fragment = presenter.view as FoodDetailFragment?
        if (fragment != null) {
            fragment.findViewCached<ImageView>(R.id.foster_photo)!!.loadImage(animal.url)
            fragment.petName = animal.name
            val title = fragment.getString(R.string.health_more_pet_food, fragment.petName)
            fragment.findViewCached<TextView>(R.id.text_welcome)!!.text =
                title
            // These ids go onto the current food. If JSON is decoded below, the whole object is
            // replaced.
            fragment.food.animalId = animal.uuid
            fragment.food.userId = animal.userId
        }

        // Handle removing the food
        titleRes = R.id.text_remove
        val valueText = findViewCached<TextView>(titleRes)!!
        valueText.setOnClickListener{
            val header = getText(R.string.dialog_delete_food_header).toString()
            val message = getText(R.string.dialog_delete_food_body).toString()
            val positive = getText(R.string.button_delete).toString()
            val negative = getText(R.string.dialog_cancel).toString()

            // Build the delete dialog only once
            if (dialog == null) {
                val buttonDialog = ButtonDialog(context!!, header, message, positive, negative,
                        null, R.color.button_red)
                buttonDialog.setClickListener(buttonDialog.positiveButton) {

                    // Show the loading screen
                    showLoading(R.string.str_loading)

                    // Delete the food and update
                    val foodDetail = this.presenter as FoodDetail
                    (foodDetail.analytics as FoodRepositoryImpl).deleteFood(food,
                            SuccessAction(foodDetail), ErrorCallback(foodDetail))
                }
                buttonDialog.setCancelAction(NoopAction)
                dialog = buttonDialog.buildDialog()
            }
            dialog?.show()
        }

        // Check if the food model exists
        if (modelJson != null) {
            food = Gson().fromJson(modelJson, FoodModel::class.java)
            findViewCached<BaseItemTextView>(R.id.type_item)!!.setText(food.foodType)
            findViewCached<BaseItemTextView>(R.id.name_item)!!.setText(food.brandName)
            findViewCached<BaseItemTextView>(R.id.flavour_item)!!.setText(food.flavour)
            findViewCached<BaseItemTextView>(R.id.store_item)!!.setText(food.store)

            // Handle the price
            var price = 0f // Variable to hold the price
            // If the cost does not parse, price stays 0 and the field shows 0.00.
            try {
                price = food.cost.toFloat()
            } catch (e: Exception) {
                System.out.print(e)
            }

            // Locale.US keeps a dot as the decimal separator on any device locale. For example, a
            // cost of "4.5" becomes "4.50".
            val priceString = String.format(Locale.US, "%.2f", price)
            findViewCached<EditText>(R.id.text_price)!!.setText(priceString)
            findViewCached<TextView>(R.id.value_label)!!.setText(food.costCurrency)
            findViewCached<BaseItemTextView>(R.id.note_item)!!.setText(food.note)

        }

        // Setup the views
        findViewCached<BaseItemTextView>(R.id.type_item)!!.setItemArray(R.array.foods)
        updateEditMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Super the call
        super.onCreate(savedInstanceState)

        // Check if arguments exists
        val args = arguments
        if (args != null) {
            // newInstance always sets CASE_TYPE. If the key is missing, getInt returns 0, which
            // matches no mode.
            caseType = args.getInt("CASE_TYPE")
            modelJson = args.getString("MODEL")
        }
    }

    /**
     * Function for getting view from cache if it has been cached before
     *
     * @param resId id of view to fetch
     */
    fun <T : View> findViewCached(resId: Int): T?
    {
        // Lazy cache keyed by view id. A null from findViewById is stored, but a stored null
        // counts as a miss, so the lookup is repeated. Returns null when the fragment has no view
        // yet. The cast is unchecked, so asking for the wrong type fails where the caller uses the
        // result.
        if (viewCache == null) viewCache = HashMap()

        var view: T? = viewCache!![resId] as T?
        if (view != null) return view
        else
        {
            val rootView = this.view ?: return null
            view = rootView.findViewById(resId)
            viewCache!![resId] = view
            return view
        }
    }

    /**
     * Function for turning editable view elements on and off
     * @param isEditable check to see if the view is editable
     */
    fun setEditable(isEditable: Boolean)
    {
        // IDs
        var titleRes = R.id.type_item
        var valueText = findViewCached<BaseItemTextView>(titleRes)!!
        valueText.setViewEnabled(isEditable)
        titleRes = R.id.name_item
        valueText = findViewCached<BaseItemTextView>(titleRes)!!
        valueText.setViewEnabled(isEditable)
        titleRes = R.id.flavour_item
        valueText = findViewCached<BaseItemTextView>(titleRes)!!
        valueText.setViewEnabled(isEditable)
        titleRes = R.id.store_item
        valueText = findViewCached<BaseItemTextView>(titleRes)!!
        valueText.setViewEnabled(isEditable)
        titleRes = R.id.note_item
        valueText = findViewCached<BaseItemTextView>(titleRes)!!
        valueText.setViewEnabled(isEditable)
        titleRes = R.id.text_price
        val valueEdit = findViewCached<EditText>(titleRes)!!
        valueEdit.isEnabled = isEditable
        titleRes = R.id.remove_layout
        val removeLayout = findViewCached<FrameLayout>(titleRes)!!
        // Remove is shown only in edit mode (case 3). Add mode (case 1) is editable but has no
        // saved food to remove, so it stays hidden.
        removeLayout.visibility = if (isEditable && caseType != 1)
        {
            View.VISIBLE
        } else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Assumes the container is a ViewPager whose adapter is a ListPagerAdapter; any other
        // container fails the cast. Injecting here, before inflation, means the presenter exists
        // by the time onViewCreated runs.
        listener = (container as ViewPager).adapter as ListPagerAdapter
        injectComponent()
        return inflater.inflate(getLayoutId(), container, false)
    }

    // Clearing the cache here stops views from the destroyed hierarchy being returned after the
    // view is recreated.
    override fun onDestroyView() {
        super.onDestroyView()

        // Clear the previous views
        clearViews()
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    override fun getLayoutId() = R.layout.fragment_detail_food
}
