/*
 * Shows the outputs of the current foster animal, lets the user add, open or swipe-delete them,
 * and switches between the list and a placeholder. The presenter is injected and attached in
 * injectDependencies and detached in onDestroy. Row taps go through the presenter, which calls
 * back openOutputDetail. The detail activity answers in onActivityResult with request code 11 for
 * an add and 12 for a view. The fragment then edits the adapter's list in place, sorts it newest
 * first, redraws it and refreshes the placeholder.
 */
package app.output.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.OutputModel
import com.tordavik.cages.data.models.toOutputItem
import app.ui.base.AppointmentRouter as FragmentOwner
import com.tordavik.cages.presentation.common.recycler.SwipeController
import com.tordavik.cages.presentation.status.output.OutputDetailActivity
import app.dialog.ButtonDialog
import app.foster.detail.FosterStatusFragment
import app.output.actions.adapter.OutputAdapter
import app.result.ActivityResultHook
import app.swipe.SwipeCallback
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import app.ui.ViewUtils
import app.output.actions.contract.OutputContract
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import javax.inject.Inject
import kotlin.comparisons.compareValues
import kotlinx.android.synthetic.main.fragment_output_list.*

class OutputListFragment:BaseToolbarFragment(),OutputView{

    // Set in onAttach by casting the context, so a host that is not a FragmentOwner makes that
    // cast throw.
    private var listener: FragmentOwner? = null
    // Name returned by loadAnimalImage in onViewCreated, used as the start of the list title.
    private var fosterName:String = ""
    // Row position of the last swiped item, written before the delete dialog shows; starts at -1.
    var pendingDeleteIndex:Int = -1

    @Inject
    lateinit var presenter : OutputPresenter

   // A row tap hands the output to the presenter instead of starting the detail screen here.
   val adapter = OutputAdapter(onItemClick = { output, _ ->
       presenter.editOutput(output)
   })


    override fun onAttach(context: Context) {
        // The cast runs before super, so a wrong host fails before any other attach work.
        listener = context as FragmentOwner
        super.onAttach(context)
    }

    override fun injectDependencies() {
        // The component is looked up with this class as key, the same key onDestroy removes it
        // with.
        activity!!.resolveComponent<OutputContract>(OutputListFragment::class.java)?.inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Listener and presenter view are released once the fragment goes, not in onStop: the
        // detail screen is an activity, and the list must still answer taps when it comes back.
        listener = null
        presenter.detachView()
        activity!!.removeComponent(OutputListFragment::class.java)
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun newInstance(): OutputListFragment {
            return OutputListFragment()
        }
    }

    override fun getLayoutId() =  R.layout.fragment_output_list


    // No menu items or menu listeners; clicking the title makes the host replace this screen with
    // FosterStatusFragment.
    override fun createToolbarConfig(): MenuItemConfig {
        val menuItems: MutableList<Int> = arrayListOf()
        val listener: MutableList<MenuItem.OnMenuItemClickListener> = arrayListOf()
        return MenuItemConfig(
            R.id.toolbar_title,
            getString(R.string.toolbar_foster),
            -1,
            menuItems,
            listener,
            true,
            View.OnClickListener { this@OutputListFragment.listener?.replaceFragment(FosterStatusFragment.newInstance()) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv_output_list.isNestedScrollingEnabled = false
        rv_output_list.layoutManager = LinearLayoutManager(activity)
        rv_output_list.adapter = adapter

        // A swipe does not delete at once; it records the position and asks for confirmation.
        val swipeController = SwipeController(object : SwipeCallback() {
            override fun onSwiped(position: Int) {
                showDeleteDialog(position)
            }
        })

        val itemTouchHelper = ItemTouchHelper(swipeController)
        itemTouchHelper.attachToRecyclerView(rv_output_list)

        // onDraw runs each time the list redraws, giving the swipe controller a canvas to paint
        // its buttons on.
        rv_output_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.drawButtons(c)
            }
        })
        // Request code 11 marks an add, which onActivityResult matches.
        button_add_output.setOnClickListener { startActivityForResult(OutputDetailActivity.createAddIntent(activity!!), 11) }
        presenter.loadData()

        val animal = presenter.getAnimalModel()
        fosterName = ViewUtils.loadAnimalImage(
            animal,
            iv_foster_photo,
            true
        )
        // Runs after fosterName is set, so the title already carries the name.
        updateEmptyState()

    }

    override fun openOutputDetail(output: OutputModel) {
        // The output travels as JSON; request code 12 marks a view, answered by an edit or a
        // removal.
        startActivityForResult(OutputDetailActivity.createViewIntent(activity!!, output.toJson()), 12)
    }

    // With one or more rows the list and its title show and the title ends with the status text;
    // with none the placeholder shows and the title asks to add an output.
    fun updateEmptyState() {
        if (adapter.itemCount > 0) {
            rel_placeholder.visibility = View.GONE
            rv_output_list.visibility = View.VISIBLE
            lin_list_title.visibility = View.VISIBLE
            val title = "$fosterName ${getString(R.string.status_output)}"
            tv_foster_name.text = title
        } else {
            rel_placeholder.visibility = View.VISIBLE
            rv_output_list.visibility = View.GONE
            lin_list_title.visibility = View.GONE
            val title = "$fosterName ${getString(R.string.str_add_an_output)}"
            tv_foster_name.text = title
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Called before the request code is checked, for every result.
        ActivityResultHook.onResult()

        var result:OutputModel? = null
        when (requestCode){
            11 -> {
                // Add: the returned output is appended and, once there are two or more, the list
                // is re-sorted so it lands by date.
                if(resultCode == Activity.RESULT_OK){
                    result = data?.toOutputItem()
                    result?.let {
                        adapter.outputs.add(it)
                        if (adapter.outputs.size > 1) {
                            adapter.outputs.sortWith(DateComparator(0))
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            12 -> {
                if(resultCode == Activity.RESULT_OK){
                    result = data?.toOutputItem()
                    result?.let {
                        // Matched by uuid; an output not found in the list leaves it unchanged.
                        val index = adapter.outputs.indexOfFirst { item-> item.uuid == it.uuid }
                        if(index >=0){
                            adapter.outputs[index] = it
                            if (adapter.outputs.size > 1) {
                                adapter.outputs.sortWith(DateComparator(1))
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                // A cancelled result that still carries an output removes that output by uuid; a
                // cancel without data changes nothing.
                if(resultCode == Activity.RESULT_CANCELED){
                    result = data?.toOutputItem()
                    result?.let {
                        val index = adapter.outputs.indexOfFirst { item-> item.uuid == it.uuid }
                        if(index >=0){
                            adapter.outputs.removeAt(index)
                            if (adapter.outputs.size > 1) {
                                adapter.outputs.sortWith(DateComparator(2))
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        // Runs for every request code, so the placeholder follows whatever the list now holds.
        updateEmptyState()
    }

    private fun showDeleteDialog( position: Int) {

        val title = getText(R.string.dialog_delete_output_header).toString()
        val body = getText(R.string.dialog_delete_output_body).toString()
        val positiveName = getText(R.string.button_delete).toString()
        val negativeName = getText(R.string.dialog_cancel).toString()
        // Kept on the fragment, which is handed to DeleteOutputAction as the dialog's positive
        // action.
        pendingDeleteIndex = position
        // The dialog is built once and reused; later swipes only update pendingDeleteIndex and
        // show it again.
        if (dialog == null) {
            val builder = ButtonDialog(context!!, title, body, positiveName, negativeName, null, R.color.button_red)
            builder.setClickListener(builder.positiveButton, DeleteOutputAction(this))
            builder.setCancelAction(EmptyAction)
            dialog = builder.buildDialog()
        }
        dialog?.show()
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    // Newest outputs first.
    private class DateComparator(private val mode: Int) : Comparator<OutputModel> {
        /**
         * Every mode passes o2's date first, so a later date sorts earlier and a null date sorts
         * after dated ones; the mode value changes nothing.
         */
        override fun compare(o1: OutputModel?, o2: OutputModel?): Int {
            return when(mode){
                0 ->  compareValues(o2!!.date, o1!!.date)
                1 ->  compareValues(o2!!.date, o1!!.date)
                else -> compareValues(o2!!.date, o1!!.date)
            }
        }
    }


}
