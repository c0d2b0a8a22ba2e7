/*
 * Shows one animal's incidents in a swipe-to-delete list, with a placeholder panel when the list
 * is empty. After beforeInflate injects and attaches the presenter, onViewCreated loads the
 * animal's photo and name from the presenter's repository, requests its incidents from the store,
 * and wires up the RecyclerView, swipe handling and add button. Store results come back through
 * the action classes, which reach this fragment only through the presenter's attached view, so
 * results arriving while detached are dropped. Changes made on the detail screen return through
 * onActivityResult, which patches the adapter's list in place, re-sorts it by date and refreshes
 * the placeholders.
 */
package app.incident.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.base.BaseToolbarFragment
import app.dialog.ButtonDialog
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.IncidentModel
import com.tordavik.cages.data.models.toIncidentModel
import com.tordavik.cages.presentation.common.recycler.SwipeController
import com.tordavik.cages.presentation.health.incident.IncidentDetailActivity
import app.incident.adapter.IncidentAdapter
import app.incident.contract2.IncidentDetailContract
import app.media.store.PetMediaStore
import app.swipe.SwipeCallback
import app.ui.ViewUtils
import androidx.appcompat.app.AlertDialog
import java.util.Comparator

class IncidentListFragment : BaseToolbarFragment(), IncidentListView {
    companion object {
        @JvmStatic
        fun newInstance() = IncidentListFragment()
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * lateinit, so reading it before it is assigned throws; beforeInflate calls attachView right
     * after injection, so injection has to supply it.
     */
    internal lateinit var presenter: IncidentListContract
    /**
     * Row index the delete dialog acts on; -1 until the first swipe. Written by showDeleteDialog
     * and used as a list index by DeleteIncidentAction.
     */
    var selectedPosition = -1
    /**
     * Prefix for the placeholder text. It stays empty until onViewCreated reads the animal's name,
     * and that happens only when the presenter has a view attached.
     */
    private var petName = ""

    /**
     * A row click opens the detail screen for viewing under request code 12, passing the incident
     * as JSON. It goes through the presenter's attached view rather than this, so clicks do
     * nothing between onStop and onStart.
     */
    val adapter = IncidentAdapter { incident, _ ->
        val attachedView = (getPresenter() as IncidentList).getView()
        if (attachedView != null) {
            val fragment = attachedView as IncidentListFragment
            fragment.startActivityForResult(
                IncidentDetailActivity.navigator.viewIntent(
                    fragment.activity!!,
                    incident.toJson(),
                    fragment.getString(R.string.str_incident)
                ), 12
            )
        }
    }

    /**
     * Back from another screen (a detail), the presenter that onStop detached is attached again,
     * so rows can be opened and loads and deletes reach the list.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    /**
     * Detaching first means pending store callbacks find no view and do nothing. The component
     * registered for this fragment class is then removed from the activity.
     */
    override fun onStop() {
        presenter.detachView()
        AppHelpers.removeComponent(activity!!, IncidentListFragment::class.java)
        super.onStop()
    }

    /**
     * A null component skips inject and leaves presenter as it was; attachView then throws if
     * presenter was never assigned.
     */
    override fun beforeInflate() {
        val component = AppHelpers.resolveComponent(
            activity!!,
            IncidentListFragment::class.java
        ) as IncidentDetailContract?
        component?.inject(this)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViews()
    }

    override fun clearViews() {
        this.viewCache?.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_incident_list
    }

    /**
     * Titled with the owner toolbar string; back navigation uses the inherited backClickListener.
     */
    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
            R.id.toolbar_title,
            getString(R.string.toolbar_owner),
            -1,
            arrayListOf(-1),
            arrayListOf<MenuItem.OnMenuItemClickListener>(),
            true,
            backClickListener
        )
    }

    /**
     * Switches between the table and the placeholder panel based on adapter.itemCount. The same
     * text view shows a title (name plus incidents) when rows exist and a prompt (name plus
     * add-an-incident) when the list is empty. It uses requireView, so it throws if called without
     * a view. Each load, delete and activity result ends by calling it.
     */
    fun refreshPlaceholders() {
        val placeholderPanel = this.requireView()
            .findViewById<FrameLayout>(ResourceIds.rel_placeholder)
        val incidentTable = this.requireView()
            .findViewById<LinearLayout>(ResourceIds.lin_table)
        val placeholderText = this.requireView()
            .findViewById<TextView>(ResourceIds.tv_foster_name)
        if (adapter.itemCount > 0) {
            placeholderPanel.visibility = View.GONE
            incidentTable.visibility = View.VISIBLE
            placeholderText.text = this.petName + " " + this.getString(R.string.str_incidents)
        } else {
            placeholderPanel.visibility = View.VISIBLE
            incidentTable.visibility = View.GONE
            placeholderText.text = petName + " " + this.getString(R.string.str_add_an_incident)
        }
    }

    /**
     * Dismisses the progress the host shows while a load or delete runs.
     */
    fun hideProgress() = detachView()

    /**
     * The view holds nothing to release.
     */
    override fun destroy() {
    }

    /**
     * The adapter click handler and DeleteIncidentAction both cast the result to IncidentList.
     */
    fun getPresenter(): IncidentListContract {
        return presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Expects the presenter to be an IncidentList whose repository is a PetMediaStore; either cast
     * throws otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val incidentList = presenter as IncidentList
        // animal is nullable; the !! uses below throw if getAnimal returns null.
        val animal = (incidentList.getRepository() as PetMediaStore).getAnimal()
        val attachedView = incidentList.getView()
        // Photo and name are set only while a view is attached, but the incidents request below
        // runs either way.
        if (attachedView != null) {
            val fragment = attachedView as IncidentListFragment
            val photoImage = fragment.requireView().findViewById<ImageView>(ResourceIds.iv_foster_photo)
            ViewUtils.loadImage(
                photoImage, animal!!.url
            )
            fragment.petName = animal.name.orEmpty()
        }

        // Results return through IncidentsLoadedAction or LoadFailureAction, which act only if a
        // view is attached at that time.
        incidentList.getStore().getIncidentsList(
            animal!!.uuid,
            IncidentsLoadedAction(
                incidentList
            ), LoadFailureAction(incidentList)
        )
        val incidentsList = this.requireView()
            .findViewById<RecyclerView>(app.resources.ResourceIds.rv_incidents_list)
        incidentsList.isNestedScrollingEnabled = false
        incidentsList.layoutManager = LinearLayoutManager(this.activity)
        incidentsList.adapter = this.adapter
        // A swipe on a row asks for confirmation instead of deleting right away; the row index is
        // passed to showDeleteDialog.
        val swipeController = SwipeController(object : SwipeCallback() {
            override fun onSwiped(position: Int) {
                showDeleteDialog(position)
            }
        })
        // One SwipeController drives both the touch helper and, through SwipeDecoration, the
        // drawing of the swipe buttons.
        val itemTouchHelper = ItemTouchHelper(swipeController)
        itemTouchHelper.attachToRecyclerView(incidentsList)
        incidentsList.addItemDecoration(SwipeDecoration(swipeController))
        val addAnIncidentButton =
            this.requireView().findViewById<RelativeLayout>(ResourceIds.button_add_an_incident)
        // Opens the detail screen in add mode under request code 11; onActivityResult inserts
        // whatever incident comes back.
        addAnIncidentButton.setOnClickListener {
            this@IncidentListFragment.startActivityForResult(
                IncidentDetailActivity.navigator.addIntent(
                    this@IncidentListFragment.activity!!,
                    this@IncidentListFragment.getString(R.string.str_incident)
                ), 11
            )
        }

        // Runs before the load returns, so it reflects whatever the adapter holds at this point;
        // IncidentsLoadedAction refreshes it again afterwards.
        this.refreshPlaceholders()
    }

    /**
     * Request 11 (add) appends the incident on OK. Request 12 (view) replaces the row with the
     * same uuid on OK and removes it on CANCELED. A result without an incident, or with an unknown
     * uuid, leaves the list unchanged, and placeholders are refreshed for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                // When data is null the conversion is skipped and nothing is added.
                val incident = data?.toIncidentModel()
                if (incident != null) {
                    adapter.incidents.add(incident)
                    // Modes 0, 1 and 2 of the comparator all order by date, newest first, with
                    // null dates last.
                    if (adapter.incidents.size > 1) {
                        adapter.incidents.sortWith(
                            IncidentListFragment.IncidentDateComparator(
                                0
                            )
                        )
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        } else if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                val incident = data?.toIncidentModel()
                if (incident != null) {
                    // Rows are matched by uuid; -1 (not found) skips the update.
                    val index = adapter.incidents.indexOfFirst { it.uuid == incident.uuid }
                    if (index >= 0) {
                        adapter.incidents[index] = incident
                        if (adapter.incidents.size > 1) {
                            adapter.incidents.sortWith(
                                IncidentListFragment.IncidentDateComparator(
                                    1
                                )
                            )
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // A CANCELED result that carries an incident removes the row with that uuid; a
            // CANCELED result without data changes nothing.
            if (resultCode == Activity.RESULT_CANCELED) {
                val incident = data?.toIncidentModel()
                if (incident != null) {
                    val index = adapter.incidents.indexOfFirst { it.uuid == incident.uuid }
                    if (index >= 0) {
                        adapter.incidents.removeAt(index)
                        if (adapter.incidents.size > 1) {
                            adapter.incidents.sortWith(
                                IncidentListFragment.IncidentDateComparator(
                                    2
                                )
                            )
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // This also runs for unhandled request codes and failed results, where it only re-reads
        // itemCount.
        this.refreshPlaceholders()
    }

    /**
     * The dialog is built on the first swipe and kept in dialog. Later swipes reuse it and only
     * update selectedPosition, which DeleteIncidentAction reads when the button is pressed.
     * Cancelling runs NoOpAction and changes nothing.
     */
    private fun showDeleteDialog(position: Int) {
        val headerText = getString(R.string.dialog_delete_incident_header)
        val bodyText = getString(R.string.dialog_delete_incident_body)
        val positiveActionText = getString(R.string.button_delete)
        val negativeActionText = getString(R.string.dialog_cancel)
        selectedPosition = position
        if (dialog == null) {
            val buttonDialog = ButtonDialog(
                this.context!!,
                headerText,
                bodyText,
                positiveActionText,
                negativeActionText,
                null,
                R.color.button_red
            )
            buttonDialog.setClickListener(buttonDialog.positiveButton, DeleteIncidentAction(this))
            buttonDialog.setCancelAction(app.incident.list.NoOpAction.NO_OP)
            dialog = buttonDialog.buildDialog()
        }
        dialog?.show()
    }

    /**
     * ItemDecoration.onDraw paints before the item views, so the controller's buttons are drawn
     * beneath the rows on every list redraw.
     */
    class SwipeDecoration(val controller: SwipeController) : RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            controller.drawButtons(canvas)
        }
    }

    /**
     * Sorts newest first by passing the arguments to compareValues in swapped order. compareValues
     * puts nulls first, so after the swap null dates end up last: dates 9, null, 5 sort to 9, 5,
     * null. Only orders 0 to 2 are handled; any other order throws on the first compare, which
     * happens only for lists of two or more items.
     */
    class IncidentDateComparator(val order: Int) : Comparator<IncidentModel?> {
        override fun compare(i1: IncidentModel?, i2: IncidentModel?): Int {
            when (order) {
                0 -> return compareValues(i2?.date, i1?.date)
                1 -> return compareValues(i2?.date, i1?.date)
                2 -> return compareValues(i2?.date, i1?.date)
                else -> throw NullPointerException()
            }
        }
    }
}
