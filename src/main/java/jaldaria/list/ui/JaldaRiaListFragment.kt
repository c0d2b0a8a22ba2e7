/*
 * Shows a list of appointments in a RecyclerView and lets the user open, add or swipe-delete them.
 * Before inflation, the fragment pulls its injected component from the host activity and attaches
 * itself to the presenter. The presenter then pushes data back through BrowseView callbacks such
 * as showAppointments, showError and showLoading. A swipe stores the row position in
 * selectedPosition and shows a reused confirmation dialog, whose positive button runs DeleteAction
 * on that row. Row taps and the add button start the detail activity for a result, and
 * onActivityResult passes that result to the presenter.
 */
package jaldaria.list.ui

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appointment.list2.AppointmentAdapter
import app.jaldaria.list.ui.di.OrganizationContract
import app.util.helpers.AppHelpers.removeComponent
import app.util.helpers.AppHelpers.resolveComponent
import app.browse.view.BrowsePresenter
import app.browse.view.BrowseView
import app.dialog.ButtonDialog
import app.swipe.SwipeCallback
import app.ui.ViewUtils
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.presentation.appts_detail.detail.PetApptsDetailActivity
import com.tordavik.cages.presentation.common.recycler.SwipeController
import javax.inject.Inject

class JaldaRiaListFragment : BaseToolbarFragment(), BrowseView {

    @Inject
    lateinit var presenter: BrowsePresenter

    /**
     * Tapping a non-null row opens the detail activity in view mode with the appointment's JSON.
     * The launch goes through the presenter's attached view, so nothing starts when no view is
     * attached. The result returns tagged REQ_VET_VIEW.
     */
    val adapter = AppointmentAdapter { appointment ->
        if (appointment != null) {
            (this.presenter as JaldaRiaListPresenter).view?.also { view ->
                val intent = PetApptsDetailActivity.newVetViewIntent((view as BaseFragment).activity!!, appointment.toJson())
                (view as Fragment).startActivityForResult(intent, REQ_VET_VIEW)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vet_visit_list
    }

    override fun onDestroyView() {
        // Releases the component stored in the activity under this fragment's class, which is the
        // key that beforeInflate resolves.
        removeComponent(this.activity!!, JaldaRiaListFragment::class.java)
        super.onDestroyView()
    }

    override fun beforeInflate() {
        // If no component is found and presenter was never set, attachView below throws, because
        // presenter is lateinit.
        val component = resolveComponent(this.activity!!, JaldaRiaListFragment::class.java) as OrganizationContract?
        component?.inject(this)
        presenter.attachView(this)
    }

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(R.id.toolbar_title, getString(R.string.toolbar_owner), -1,
                arrayListOf(-1), arrayListOf<MenuItem.OnMenuItemClickListener>(), true, backClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_vet_visit_list)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = this.adapter
        val resId = R.anim.layout_animation_fall_down
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(activity, resId)
        // A swipe does not delete anything directly. It only asks for confirmation and passes the
        // position of the swiped row.
        val swipeController = SwipeController(object : SwipeCallback() {
            override fun onSwiped(position: Int) {
                showDeleteDialog(this@JaldaRiaListFragment, position)
            }
        })

        ItemTouchHelper(swipeController).attachToRecyclerView(recyclerView)
        // The decoration makes the controller draw its swipe buttons on every draw pass. Because
        // it uses onDraw, the buttons are drawn beneath the items.
        recyclerView.addItemDecoration(SwipeDecoration(swipeController))

        // The add button opens the detail activity in add mode, and its result comes back with
        // REQ_VET_ADD.
        view.findViewById<RelativeLayout>(R.id.button_add_vet_visit).setOnClickListener {
            (presenter as JaldaRiaListPresenter).view?.also { view ->
                val intent = PetApptsDetailActivity.newVetAddIntent((view as BaseFragment).activity!!)
                (view as Fragment).startActivityForResult(intent, REQ_VET_ADD)
            }
        }
        presenter.destroy()
    }

    private class SwipeDecoration(private val swipeController: SwipeController) : RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            swipeController.drawButtons(canvas)
        }
    }

    /**
     * Index of the last swiped row, and -1 until a swipe happens. DeleteAction reads it to pick
     * the appointment. Only showDeleteDialog writes it.
     */
    var selectedPosition = -1
        private set

    /**
     * The delete dialog, built on the first swipe and shown again on later ones.
     */
    var navigator: AlertDialog? = null

    /**
     * Swaps the table for the placeholder and puts the message in tv_foster_name. showMessage
     * reverses this.
     */
    override fun showError(errorMessage: String) {
        requireView().findViewById<RelativeLayout>(R.id.rel_placeholder).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.lin_table).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_foster_name).text = errorMessage
    }

    override fun showTitle(imageMessage: String) {
        requireView().findViewById<ImageView>(R.id.iv_foster_photo)
                .also { view ->
                    ViewUtils.loadImage(view, imageMessage)
                }
    }

    /**
     * Uses the nullable view, so a call that arrives after the view is destroyed does nothing. The
     * requireView calls elsewhere would throw in that case.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(R.id.rel_bottom_progress)?.also { view ->
            ViewUtils.showProgress(view)
        }
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(R.id.rel_bottom_progress)?.also { view ->
            ViewUtils.hideProgress(view)
        }
    }

    override fun showMessage(message: String) {
        requireView().findViewById<RelativeLayout>(R.id.rel_placeholder)
            .also { view ->
                ViewUtils.hide(view)
            }
        requireView().findViewById<LinearLayout>(R.id.lin_table).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_foster_name).text = message
    }

    /**
     * Replaces the whole list and redraws every row. selectedPosition is not reset here.
     */
    override fun showAppointments(appointments: List<PetAppointment>) {
        adapter.appointments = appointments
        adapter.notifyDataSetChanged()
    }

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
     * Forwards the result without calling super and leaves its handling to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        this.presenter.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val REQ_VET_ADD: Int = 101
        const val REQ_VET_VIEW: Int = 102

        @JvmStatic
        fun newInstance(): JaldaRiaListFragment {
            return JaldaRiaListFragment()
        }

        /**
         * Sets selectedPosition before showing, so the shared DeleteAction targets this swipe's
         * row rather than an earlier one. The texts are read on every call but used only when the
         * dialog is first built and cached in navigator.
         */
        fun showDeleteDialog(fragment: JaldaRiaListFragment, position: Int) {
            val header = fragment.getText(R.string.dialog_delete_vet_visit_header).toString()
            val body = fragment.getText(R.string.dialog_delete_vet_visit_body).toString()
            val deleteAction = fragment.getText(R.string.button_delete).toString()
            val dismissAction = fragment.getText(R.string.dialog_cancel).toString()
            fragment.selectedPosition = position

            // The dialog is built once and reused for later swipes
            if (fragment.navigator == null) {
                val dialog = ButtonDialog(fragment.context!!, header, body, deleteAction, dismissAction, null, R.color.button_red)
                dialog.setClickListener(dialog.positiveButton, DeleteAction(fragment = fragment))
                dialog.setCancelAction(EmptyAction)
                fragment.navigator = dialog.buildDialog()
            }
            fragment.navigator?.show()
        }
    }
}
