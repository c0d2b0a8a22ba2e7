/*
 * Shows an animal's medications and lets the user add, open or swipe-to-delete them. Two mode
 * flags from the arguments, isPet and isEdit, pick the toolbar title and back button. They also
 * decide how detail screens open: replacing this fragment, added on top with this as close
 * listener, or through the enclosing ViewPager's adapter. The presenter is injected in
 * onCreateView, attached there and in onStart, and detached in onStop; onViewCreated has it show
 * the animal and load the list.
 */
package app.detail

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.MedicationModel
import com.tordavik.cages.presentation.common.recycler.SwipeController
import app.detail.di3.MedicationListContract
import app.util.helpers.resolveComponent
import app.util.helpers.removeComponent
import app.detail.ui.MedicationAdapter
import app.dialog.ButtonDialog
import app.list.ListItemCallback
import app.list.MedicationDetailFragment
import app.swipe.SwipeCallback
import app.ui.ViewUtils
import app.ui.base.BaseToolbarFragment
import app.ui.base.pager.ListPagerAdapter
import app.ui.menu.MenuItemConfig
import kotlinx.android.synthetic.main.fragment_medications.*

class MedicationsFragment : BaseToolbarFragment(), DetailView, ListItemCallback {

    override fun getLayoutId() = R.layout.fragment_medications

    // Owner title with no back button only when isPet is true and isEdit false; every other mode
    // gets the foster title with back enabled.
    override fun createToolbarConfig() = MenuItemConfig(
        R.id.toolbar_title,
        if (isPet && !isEdit) getString(R.string.toolbar_owner) else getString(R.string.toolbar_foster),
        -1, arrayListOf(),
        arrayListOf(),
        !isPet || isEdit,
        when {
            !isPet -> backClickListener
            isEdit -> backClickListener
            else -> null
        })

    // Asks the presenter to fetch again; results reach this view through the presenter's load
    // callback.
    fun reloadMedications() {
        (presenter as MedicationsPresenter).loadMedications()
    }

    /** A medication form opened over this list closed: its changes show in the reloaded list. */
    override fun onDetailClosed() = reloadMedications()

    override fun clearViews() {
    }


    // isPet is true only when the STATUS argument is 5 and isEdit only when CASE_TYPE is true;
    // both stay false for newInstance, which sets no arguments.
    var isPet = false
    var isEdit = false
    // Assigned only when both flags are false; every use sits in branches reached only in that
    // mode.
    lateinit var pagerAdapter: ListPagerAdapter

    lateinit var presenter: DetailPresenter
    lateinit var medicationAdapter: MedicationAdapter
    private lateinit var times: Array<String>

    companion object {
        @JvmStatic
        fun newInstance(): MedicationsFragment = MedicationsFragment()

        @JvmStatic
        fun newEditInstance(): MedicationsFragment {
            val fragment = MedicationsFragment()
            val bundle = Bundle()
            bundle.putInt("STATUS", 5)
            bundle.putBoolean("CASE_TYPE", true)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            isPet = arguments!!.getInt("STATUS", -1) == 5
            isEdit = arguments!!.getBoolean("CASE_TYPE", false)
        }
        super.onCreate(savedInstanceState)
    }

    var nameText = ""
    var headerText = ""

    // Toggles between the empty layout (image, set-up heading, first-medication button) and the
    // list layout (list, description, header, add-another button).
    fun updateEmptyState(isEmpty: Boolean) {
        include_layout.visibility = if (isEmpty) View.GONE else View.VISIBLE
        recycler.visibility = if (isEmpty) View.GONE else View.VISIBLE
        text_description.visibility = if (isEmpty) View.GONE else View.VISIBLE
        empty_image.visibility = if (isEmpty) View.VISIBLE else View.GONE

        if (isEmpty) {
            text_name.text = nameText
            button_text.text = getString(R.string.medication_button)
        } else {
            text_name.text = headerText
            button_text.text = getString(R.string.medication_button_another)
        }
    }

    // Shows the animal's photo and builds the header texts from its name
    fun showAnimal(animal: AnimalModel) {
        ViewUtils.loadImage(foster_photo, animal.url, !isPet)
        val name = animal.name
        val setUpFormat = getString(R.string.medication_set_up)
        val headerFormat = getString(R.string.medication_header)
        nameText = String.format(setUpFormat, name)
        headerText = String.format(headerFormat, name)
        updateEmptyState(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (!isPet && !isEdit) {
            // Throws ClassCastException unless this plain-mode fragment sits directly in a
            // ViewPager whose adapter is a ListPagerAdapter.
            pagerAdapter = (container as ViewPager).adapter as ListPagerAdapter
        }

        // Injection comes before inflation because onViewCreated calls the presenter straight
        // away.
        attachPresenter()
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as MedicationsPresenter).prepareView()

        (presenter as MedicationsPresenter).loadMedications()


        times = resources.getStringArray(R.array.times)

        val onItemClick = { medication: MedicationModel, position: Int -> (presenter as MedicationsPresenter).onMedicationClicked(medication, position) }

        medicationAdapter = MedicationAdapter(onItemClick, extraItems = times.toMutableList())

        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = medicationAdapter

        // Swiping a row does not delete it; it only opens the confirm dialog for that position.
        val swipeController = SwipeController(object : SwipeCallback() {
            override fun onSwiped(position: Int) {
                showDeleteDialog(position)
            }
        })

        val itemTouchHelper = ItemTouchHelper(swipeController)
        itemTouchHelper.attachToRecyclerView(recycler)

        // The decoration repaints the controller's buttons on every RecyclerView draw, beneath the
        // item views.
        recycler.addItemDecoration(SwipeDecoration(swipeController))

        (button_add as View).setOnClickListener {
            // Same three-way branch as the presenter's onMedicationClicked; only the edit-mode
            // form gets this fragment as listener, so closing it reloads the list via
            // onDetailClosed.
            if (isPet && !isEdit) {
                replaceFragment(MedicationDetailFragment.newInstanceForCreate(true, false))
            } else if (isEdit) {
                val detailFragment = MedicationDetailFragment.newInstanceForCreate(false, true)
                addFragment(detailFragment)
                detailFragment.setListener(this)
            } else {
                pagerAdapter.replaceFragment(this, MedicationDetailFragment.newInstanceForCreate(false, false))
            }
        }

        updateEmptyState(true)
        if (!isPet) {
            toolbar_title.setNavigationIcon(R.drawable.ic_foster_toolbar)
        }
    }

    // If no MedicationListContract resolves, inject is skipped and the lateinit presenter is still
    // unset when attachView runs.
    override fun attachPresenter() {
        (activity!!.resolveComponent(MedicationsFragment::class.java) as MedicationListContract?)
            ?.inject(this)
        presenter.attachView(this)
    }

    /** Back from another screen (onStop detached the presenter): it serves this view again. */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        // Detaching first means presenter callbacks that arrive after stop find a null view and do
        // nothing.
        presenter.detachView()
        activity!!.removeComponent(MedicationsFragment::class.java)
        super.onStop()
    }

    // Row of the last swipe, -1 before any; DeleteAction reads it only when the delete button is
    // pressed.
    var selectedIndex = -1

    private fun showDeleteDialog(index: Int) {
        // Set up the dialog
        val header = this.getText(R.string.dialog_delete_medications_header).toString()
        val subHeader = this.getText(R.string.dialog_delete_medications_body).toString()
        val positiveButton = this.getText(R.string.button_delete).toString()
        val negativeButton = this.getText(R.string.dialog_cancel).toString()
        selectedIndex = index

        // The dialog is built once and reused; since DeleteAction reads selectedIndex at click
        // time, a reused dialog still deletes the row swiped most recently.
        if (dialog == null) {
            val context = this.context!!
            val builder = ButtonDialog(context, header, subHeader, positiveButton, negativeButton, null, R.color.button_red)
            builder.setClickListener(builder.positiveButton, DeleteAction(this))
            builder.setCancelAction(NoOpAction)
            dialog = builder.buildDialog()
        }
        dialog?.show()
    }

    class SwipeDecoration(private val swipeController: SwipeController) : RecyclerView.ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            swipeController.drawButtons(c)
        }

    }
}
