/*
 * Shows a list of weight and temperature entries with swipe-to-delete, and sends every user action
 * to the injected presenter. inject() resolves a per-activity component and attaches the
 * presenter, while onDestroyView() detaches it and removes that component, so the two stay paired.
 * onViewCreated() builds the adapter and routes swipes through ItemTouchHelper to a delete
 * confirmation dialog. It also sends the back key and the add button to the presenter. Most
 * handlers cast the presenter to HealthListPresenter, so the injected object must be of that type.
 */
package app.health.list

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.swipe.SwipeCallback
import app.weight.WeightSortPresenter
import app.weight.WeightSortView
import app.health.list.adapter.WeightTempAdapter
import app.weight.sort.di.FeedingsView
import app.ui.ViewUtils
import app.dialog.ButtonDialog
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers.removeComponent
import app.util.helpers.AppHelpers.resolveComponent
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.WeightTempItem
import com.tordavik.cages.presentation.common.recycler.SwipeController
import javax.inject.Inject

class HealthListFragment : BaseToolbarFragment(), WeightSortView {
    @Inject
    lateinit var presenter: WeightSortPresenter
    lateinit var adapterHealth: WeightTempAdapter
    /**
     * Index of the row last swiped, -1 until the first swipe; the reused dialog's delete button
     * reads it when clicked.
     */
    var position: Int = -1

    override fun getLayoutId(): Int
        = R.layout.fragment_weight_list

    override fun inject() {
        (resolveComponent(
            activity!!,
            HealthListFragment::class.java,
        ) as FeedingsView?)?.inject(this)

        // Attaching right after injection lets the presenter call back into this view from the
        // start.
        presenter.attachView(this)
    }

    override fun createToolbarConfig(): MenuItemConfig {
        // The cast throws ClassCastException unless the injected presenter is a
        // HealthListPresenter.
        val healthPresenter = presenter as HealthListPresenter
        // type 1 is the foster list, any other type the owner list
        val title =
            when (healthPresenter.type) {
                1 -> healthPresenter.context.getString(R.string.toolbar_foster)
                else -> healthPresenter.context.getString(R.string.toolbar_owner)
            }

        return MenuItemConfig(
            R.id.toolbar_title,
            title,
            -1,
            arrayListOf(),
            arrayListOf(),
            true,
            View.OnClickListener { (presenter as HealthListPresenter).onActionClick() },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        presenter.destroy()
        super.onViewCreated(view, savedInstanceState)
        // The view must hold focus, or the key listener below never receives the back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(
            BackKeyListener {
                (presenter as HealthListPresenter).onActionClick()
            },
        )
        // The adapter forwards only WeightTempItem clicks; clicks on any other item type are
        // ignored.
        adapterHealth =
            WeightTempAdapter(
                clickListener =
                    { any ->
                        if (any is WeightTempItem) {
                            (presenter as HealthListPresenter)
                                .onWeightTempClick(any)
                        }
                    },
            )

        val recyclerView = requireView().findViewById<RecyclerView>(ResourceIds.rv_health_list)
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setAdapter(adapterHealth)
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down))
        // A swipe on a row opens the delete dialog for that adapter position instead of removing
        // the row directly.
        val swipeController =
            SwipeController(
                object : SwipeCallback() {
                    override fun onSwiped(position: Int) {
                        this@HealthListFragment.showDeleteDialog(position)
                    }
                },
            )

        swipeController.leftButtonEnabled = false
        ItemTouchHelper(swipeController).attachToRecyclerView(recyclerView)
        // The decoration draws the controller's swipe buttons each time the list is drawn.
        recyclerView.addItemDecoration(SwipeDecoration(swipeController))
        requireView().findViewById<RelativeLayout>(ResourceIds.button_add_health_info).setOnClickListener(
            View.OnClickListener { (presenter as HealthListPresenter).openEmptyWeightFragment() },
        )
    }

    private fun showDeleteDialog(position: Int) {
        val deleteString = getText(R.string.dialog_delete_temp_header).toString()
        val deleteBody = getText(R.string.dialog_delete_temp_visit_body).toString()
        val delete = getText(R.string.button_delete).toString()
        val cancel = getText(R.string.dialog_cancel).toString()
        // Kept in a field because the dialog is built once, and its click handler must see the
        // latest swipe, not the first one.
        this.position = position
        if (dialog == null) {
            val builder =
                ButtonDialog(
                    context!!,
                    deleteString,
                    deleteBody,
                    delete,
                    cancel,
                    null,
                    R.color.button_red,
                )
            builder.setClickListener(
                builder.positiveButton,
                {
                    showMessageRes(R.string.str_loading)
                    val healthPresenter = presenter as HealthListPresenter
                    val position = this.position
                    // If adapter items is null, the presenter gets the position with a null item.
                    healthPresenter.deleteTempWeight(position, adapterHealth.items?.get(position))
                },
            )
            builder.setCancelAction(NoOpAction)

            dialog = builder.buildDialog()
        }
        dialog?.show()
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    override fun detachView() {
        // The bottom progress layout is hidden before the base detach runs.
        val progressLayout = requireView().findViewById<RelativeLayout>(ResourceIds.rel_bottom_progress)
        ViewUtils.hide(progressLayout)
        super.detachView()
    }

    override fun onDestroyView() {
        presenter.detachView()
        // Removes the component resolved in inject(), so the next instance resolves a new one.
        removeComponent(activity!!, HealthListFragment::class.java)
        super.onDestroyView()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Activity results go only to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hooks the swipe controller into RecyclerView drawing.
     */
    internal class SwipeDecoration(private val controller: SwipeController) : RecyclerView.ItemDecoration() {
        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            controller.drawButtons(c)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): HealthListFragment {
            val fragment = HealthListFragment()
            val args = Bundle()
            // The type is stored under this key in the fragment arguments.
            args.putInt("HealthListFragment.type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
