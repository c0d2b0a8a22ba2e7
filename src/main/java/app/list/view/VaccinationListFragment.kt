/*
 * Shows pet appointments in a RecyclerView and routes user actions through an injected presenter.
 * beforeInflate injects dependencies and attaches the presenter, and onViewCreated wires the
 * adapter, the swipe handling and the add button. The presenter then drives the screen through
 * showAppointments, showLoading, showError and showMessage. Item taps start the detail screen with
 * request code 102 and the add button with 101, and both results go back to the presenter.
 */
package app.list.view

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appointment.list2.AppointmentTypeAdapter
import app.dialog.ButtonDialog
import app.list.di.JaldaRiaListContract
import app.resources.ResourceIds
import app.swipe.SwipeCallback
import app.ui.ViewUtils
import app.ui.base.AppointmentsPresenter
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.presentation.appts_detail.detail.PetApptsDetailActivity
import com.tordavik.cages.presentation.common.recycler.SwipeController
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class VaccinationListFragment: BaseToolbarFragment(),
    ListView {
    companion object {
        @JvmStatic
        fun create(): VaccinationListFragment = VaccinationListFragment()

        private fun showDeleteDialog(fragment: VaccinationListFragment, position: Int) {
            val header = fragment.getText(R.string.dialog_delete_vaccination_header).toString()
            val body = fragment.getText(R.string.dialog_delete_vaccination_body).toString()
            val delete = fragment.getText(R.string.button_delete).toString()
            val cancel = fragment.getText(R.string.dialog_cancel).toString()
            // Stored on every swipe because the cached confirm listener reads selectedPosition at
            // click time, so a dialog built on an earlier swipe deletes the row swiped now; after
            // swipes on rows 2 and then 5, confirming deletes row 5.
            fragment.selectedPosition = position

            if (fragment.navigator == null) {
                fragment.navigator = ButtonDialog(
                    fragment.context!!,
                    header,
                    body,
                    delete,
                    cancel,
                    null,
                    R.color.button_red
                ).apply {
                    setClickListener(positiveButton, {
                        val appointment: PetAppointment = fragment.adapter.appointments.get(fragment.selectedPosition)
                        (fragment.presenter as AppointmentsPresenter<*>).deleteAppointment(appointment);
                    })
                    setCancelAction(NoOpAction)
                }.buildDialog()
            }
            fragment.navigator?.show()
        }
    }

    @Inject
    lateinit var presenter: ListPresenter

    /**
     * -1 until the first swipe sets it in showDeleteDialog.
     */
    var selectedPosition = -1

    /**
     * The delete dialog, built on the first swipe and shown again on later ones.
     */
    var navigator: AlertDialog? = null

    /**
     * Only PetAppointment items open the detail screen, launched through the presenter's attached
     * view; with no view attached, nothing starts.
     */
    private val adapter = AppointmentTypeAdapter {
        if (it is PetAppointment) {
            (presenter as VaccinationListPresenter).view?.let { listView ->
                listView.startForResult(
                    PetApptsDetailActivity.newVaccinationViewIntent(listView.activity!!,
                        it.toJson()), 102)
            }
        }
    }

    /**
     * Runs before inflation so that presenter is injected first; if the component resolves to
     * null, injection is skipped and reading the lateinit presenter on the next line throws.
     */
    override fun beforeInflate() {
        (AppHelpers.resolveComponent(
            activity!!, VaccinationListFragment::class.java) as JaldaRiaListContract?)
            ?.inject(this)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Removes the component under the same fragment-class key that beforeInflate resolves it
        // with.
        AppHelpers.removeComponent(activity!!, VaccinationListFragment::class.java)
        super.onDestroyView()
    }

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ResourceIds.rv_vaccination_list)
            .apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(activity)
                // The qualified reference is needed because inside apply a bare adapter would name
                // the RecyclerView's own adapter property.
                adapter = this@VaccinationListFragment.adapter
                layoutAnimation = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down)

                // One SwipeController is both the ItemTouchHelper callback and, through
                // SwipeDecoration, the painter of the swipe buttons; a finished swipe opens the
                // delete dialog for that position.
                val swipeController = SwipeController(object: SwipeCallback() {
                    override fun onSwiped(position: Int) {
                        showDeleteDialog(this@VaccinationListFragment, position)
                    }
                })
                ItemTouchHelper(swipeController).attachToRecyclerView(this)
                this.addItemDecoration(
                    SwipeDecoration(
                        swipeController
                    )
                )
            }

        // Like item taps, this starts only when the presenter has a view attached.
        requireView().findViewById<RelativeLayout>(ResourceIds.button_add_vaccination)
            .setOnClickListener {
                (presenter as VaccinationListPresenter).view?.let { listView -> listView.startForResult(
                    PetApptsDetailActivity.newVaccinationAddIntent(listView.activity!!), 101
                ) }
            }

        presenter.destroy()
    }

    /**
     * The getter is renamed on the JVM because a plain layoutId getter would compile to
     * getLayoutId and clash with the override below.
     */
    @get:JvmName("layoutIdRes") val layoutId: Int
        get() = R.layout.fragment_vaccination_list

    override fun getLayoutId(): Int = layoutId

    /**
     * ItemDecoration.onDraw paints beneath the item views on each draw pass, so whatever
     * drawButtons paints sits under the rows.
     */
    internal class SwipeDecoration(private val controller: SwipeController) : RecyclerView.ItemDecoration() {
        override fun onDraw(c: Canvas, view: RecyclerView, state: RecyclerView.State) {
            controller.drawButtons(c)
        }
    }

    /**
     * Shows the placeholder and hides the table; showMessage reverses this and writes into the
     * same text view.
     */
    override fun showError(message: String) {
        with(requireView()) {
            findViewById<RelativeLayout>(ResourceIds.rel_placeholder).visibility = View.VISIBLE
            findViewById<LinearLayout>(ResourceIds.lin_table).visibility = View.GONE
            findViewById<TextView>(ResourceIds.tv_foster_name).text = message
        }
    }

    override fun showTitle(message: String) {
        with(requireView()) {
            ViewUtils.loadImage(findViewById(ResourceIds.iv_foster_photo), message)
        }
    }

    /**
     * Uses the nullable view, so calls made before the view exists or after it is destroyed do
     * nothing, unlike requireView, which throws.
     */
    override fun showLoading() {
        view?.findViewById<RelativeLayout>(ResourceIds.rel_bottom_progress)?.let { view ->
            ViewUtils.showWithAnimation(view)
        }
    }

    override fun hideLoading() {
        view?.findViewById<RelativeLayout>(ResourceIds.rel_bottom_progress)?.let { view ->
            ViewUtils.hideWithAnimation(view)
        }
    }

    /**
     * Replaces the list outright and rebinds every row; the delete listener indexes into this same
     * list.
     */
    override fun showAppointments(appointments: MutableList<out PetAppointment>) {
        adapter.appointments = appointments
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        with(requireView()) {
            ViewUtils.goneWithAnimation(findViewById(ResourceIds.rel_placeholder))
            findViewById<LinearLayout>(ResourceIds.lin_table).visibility = View.VISIBLE
            findViewById<TextView>(ResourceIds.tv_foster_name).text = message
        }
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

    override fun startForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?) {
        // The presenter handles both request codes, and nothing is passed on to super.
        presenter.onActivityResult(requestCode, resultCode, data)
    }
}
