/*
 * Shows the medical conditions of the animal held by the presenter, with its photo and name as a
 * header, swipe-to-delete and screens for adding or viewing a condition. beforeInflate injects the
 * presenter and attaches this view, and onDestroy detaches it and removes the component. The
 * presenter delivers data through showMedicalConditions and onMedicalConditionDeleted. Results
 * from MedConditionActivity are merged straight into the adapter's list in onActivityResult. After
 * each change, updateEmptyState switches between the placeholder and the table.
 */
package app.medical.list

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicalConditionModel
import com.tordavik.cages.data.models.toMedConditionModel
import app.ui.base.BaseToolbarFragment
import app.ui.base.AppointmentRouter as FragmentOwner
import app.util.helpers.resolveComponent
import app.swipe.SwipeCallback
import com.tordavik.cages.presentation.common.recycler.SwipeController
import app.util.helpers.removeComponent
import com.tordavik.cages.presentation.health.medication.condition.MedConditionActivity
import app.medical.adapter.MedicalConditionAdapter
import app.ui.ViewUtils.loadImage as circleImage
import app.medical.condition.list.contract.MedicalConditionContract as MedicalConditionsComponent
import app.dialog.ButtonDialog
import app.ui.menu.MenuItemConfig
import androidx.appcompat.app.AlertDialog

class MedicalConditionsFragment : BaseToolbarFragment(), MedicalConditionView {

    lateinit var presenter: MedicalConditionContract
    private var fosterName = ""
    /**
     * Position of the last swiped row. The delete dialog is built once and reused, so its listener
     * reads this field instead of capturing the position.
     */
    private var selectedIndex = -1

    /**
     * Tapping a row opens that condition, passed as JSON, and its result returns under
     * CURRENT_MED_CONDITION_REQUEST_CODE. Nothing is launched when presenter.view is null.
     */
    private var adapter = MedicalConditionAdapter { model: MedicalConditionModel, _: Int ->

        (presenter.view as MedicalConditionsFragment?)?.apply {
            startActivityForResult(
                MedConditionActivity.navigator.viewIntent(
                    activity!!, model.toJson(), getString(R.string.str_medical_condition)
                ), CURRENT_MED_CONDITION_REQUEST_CODE
            )
        }
    }

    override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
        R.id.toolbar_title,
        getString(R.string.toolbar_owner),
        -1,
        arrayListOf(-1),
        arrayListOf<MenuItem.OnMenuItemClickListener>(),
        true,
        backClickListener
    )

    fun layoutId(): Int = R.layout.fragment_medication_conditions_list

    override fun getLayoutId(): Int = layoutId()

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



    /**
     * Injection must come before attachView, because presenter is lateinit and reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    override fun beforeInflate() {
        activity!!.resolveComponent<MedicalConditionsComponent, MedicalConditionsFragment>()
            ?.inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Undoes beforeInflate in reverse order: the view is detached first, then the component is
        // dropped from the activity.
        presenter.detachView()
        activity!!.removeComponent<MedicalConditionsFragment>()

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null name becomes an empty string, which is then used as the prefix of the header text
        // in updateEmptyState.
        presenter.animal.apply {
            val iv = view.findViewById<ImageView>(R.id.iv_foster_photo)
            iv.circleImage(this.url)
            fosterName = this.name.orEmpty()
        }

        // The presenter answers through showMedicalConditions, which calls hideLoading and fills
        // the adapter.
        presenter.loadAllMedications()

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_med_conditions_list).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MedicalConditionsFragment.adapter
        }

        // A swipe deletes nothing by itself; it only opens the confirmation dialog for that
        // position.
        val swipeController = SwipeController(object : SwipeCallback() {
            override fun onSwiped(position: Int) {
                showDeleteDialog(position)
            }
        })

        ItemTouchHelper(swipeController).attachToRecyclerView(recyclerView)
        // The swipe buttons are drawn on every draw pass of the list, so they are redrawn as a row
        // moves under the swipe.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.drawButtons(c)
            }
        })

        view.findViewById<RelativeLayout>(R.id.rel_btn_add_med_condition)
            .setOnClickListener {
                startActivityForResult(
                    MedConditionActivity.navigator.addIntent(
                        activity!!,
                        getString(R.string.str_medical_condition)
                    ), ADD_MED_CONDITION_REQUEST_CODE
                )
            }

        // The adapter may still be empty here, so the placeholder shows until
        // showMedicalConditions supplies items.
        updateEmptyState()
    }

    override fun showMedicalConditions(medicalConditions: MutableList<MedicalConditionModel>) {
        hideLoading()

        // The adapter now holds this list, and later edits in showDeleteDialog and
        // onActivityResult change it in place.
        adapter.items = medicalConditions
        adapter.notifyDataSetChanged()

        updateEmptyState()
    }

    /**
     * The row was already removed locally when deletion was confirmed, so only the loading and
     * empty states are refreshed here.
     */
    override fun onMedicalConditionDeleted() {
        hideLoading()
        updateEmptyState()
    }

    private fun showDeleteDialog(position: Int) {

        val header = getText(R.string.dialog_delete_med_condition_header).toString()
        val body = getText(R.string.dialog_delete_med_condition_body).toString()
        val posButtonText = getText(R.string.button_delete).toString()
        val negButtonText = getText(R.string.dialog_cancel).toString()

        selectedIndex = position

        // The dialog is built only on the first swipe. Later swipes show the same dialog, and the
        // listener reads the new selectedIndex.
        if (dialog == null) {
            val buttonDialog = ButtonDialog(
                context!!,
                header,
                body,
                posButtonText,
                negButtonText,
                null, R.color.button_red
            )

            buttonDialog.setClickListener(buttonDialog.positiveButton) {

                showMessageRes(R.string.str_loading)
                // The model is passed to the presenter before it is removed. The row leaves the
                // adapter at once, without waiting for onMedicalConditionDeleted.
                presenter.deleteMedications(adapter.items[selectedIndex])

                adapter.items.removeAt(selectedIndex)
                adapter.items.sortByDescending { it.date }
                adapter.notifyItemRemoved(selectedIndex)
            }

            buttonDialog.setCancelAction {
                /*No-op*/
            }

            dialog = buttonDialog.buildDialog()
        }

        dialog?.show()
    }

    private fun updateEmptyState() {

        // Example: with one item, the table is shown and the header reads fosterName, a space,
        // then str_medical_conditions. With none, the placeholder is shown and
        // str_add_a_medical_condition follows the name.
        if (adapter.itemCount > 0) {
            requireView().findViewById<ImageView>(R.id.rel_placeholder).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.lin_table).visibility = View.VISIBLE

            val petName = "$fosterName ${getString(R.string.str_medical_conditions)}"
            requireView().findViewById<TextView>(R.id.tv_foster_name).text = petName
        } else {
            requireView().findViewById<ImageView>(R.id.rel_placeholder).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.lin_table).visibility = View.GONE

            val petName = "$fosterName ${getString(R.string.str_add_a_medical_condition)}"
            requireView().findViewById<TextView>(R.id.tv_foster_name).text = petName
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // app.log.Log.trace() is called before any result is handled, for every request code and result
        // code.
        app.log.Log.trace()

        // indexOfFirst gives -1 when no uuid matches, so the checks against this 0 skip results
        // for conditions that are not in the list.
        val medicationStartIndex = 0
        val allMedications = adapter.items

        when (requestCode) {
            ADD_MED_CONDITION_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {

                    val model = data?.toMedConditionModel()

                    // The type check also filters out a null model when no data came back.
                    if (model is MedicalConditionModel) {
                        allMedications += model

                        allMedications.sortByDescending { it.date }

                        adapter.notifyDataSetChanged()
                    }
                }
            }

            CURRENT_MED_CONDITION_REQUEST_CODE -> {

                if (resultCode == RESULT_OK) {

                    val model = data?.toMedConditionModel()

                    if (model is MedicalConditionModel) {
                        // The edited model replaces the entry with the same uuid, and the list is
                        // then resorted newest date first.
                        val updatePosition = allMedications.indexOfFirst { it.uuid == model.uuid }

                        if (updatePosition >= medicationStartIndex) {

                            allMedications[updatePosition] = model

                            allMedications.sortByDescending { it.date }

                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                // On a canceled result that still carries a model, the condition with that uuid is
                // removed from the list.
                if (resultCode == RESULT_CANCELED) {

                    val model = data?.toMedConditionModel()

                    if (model is MedicalConditionModel) {
                        val removePosition = allMedications.indexOfFirst { it.uuid == model.uuid }

                        if (removePosition >= medicationStartIndex) {
                            allMedications.removeAt(removePosition)
                            allMedications.sortByDescending { it.date }

                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        // Runs for every request code, so the placeholder and header text match the list after any
        // result.
        updateEmptyState()
    }

    override fun onAttach(context: Context) {
        // The hosting activity has to be a FragmentOwner.
        context as FragmentOwner

        super.onAttach(context)
    }

    companion object {

        /**
         * These two codes tell onActivityResult whether a result comes from adding a condition or
         * from viewing an existing one.
         */
        private const val ADD_MED_CONDITION_REQUEST_CODE = 11
        private const val CURRENT_MED_CONDITION_REQUEST_CODE = 12

        /**
         * Takes no arguments; the animal shown is read from the injected presenter.
         */
        @JvmStatic
        fun create() = MedicalConditionsFragment()
    }
}
