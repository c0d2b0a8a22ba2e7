/*
 * Shows the specialist visits in a RecyclerView, with swipe-to-delete confirmation and an add
 * button. beforeInflate injects the presenter and attaches this view, and the presenter then
 * pushes appointments, titles, errors and loading state through the SearchView methods. A row tap
 * starts PetApptsDetailActivity with request code 102 and the add button starts it with 101, and
 * the results are forwarded to the presenter. A swipe stores the row position and then shows one
 * reused dialog, whose delete button reads that stored position.
 */
package app.search.view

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appointment.list2.AppointmentTypeAdapter
import app.dialog.ButtonDialog
import app.search.di.SurgeriesContract
import app.swipe.SwipeCallback
import app.ui.ViewUtils
import app.ui.base.AppointmentsPresenter
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.presentation.appts_detail.detail.PetApptsDetailActivity
import com.tordavik.cages.presentation.common.recycler.SwipeController
import androidx.recyclerview.widget.ItemTouchHelper
import kotlin.jvm.JvmStatic

class SpecVisitListFragment : BaseToolbarFragment(), SearchView {
    /**
     * Injection
     */
    lateinit var presenter: SearchPresenter




    override fun onDestroyView() {
        // Releases the component with the same arguments that beforeInflate used to resolve it.
        AppHelpers.removeComponent(activity!!, "activity!!", activity!!, SpecVisitListFragment::class.java)
        super.onDestroyView()
    }

    /**
     * Only PetAppointment items open the detail screen, and the appointment is passed as JSON.
     * Request code 102 marks a visit being viewed, as distinct from 101 for adding one.
     */
    private var adapter = AppointmentTypeAdapter { appointment ->
        if (appointment is PetAppointment) {
            // Assumes the injected presenter is a SpecVisitListPresenter, and nothing starts while
            // it has no attached view.
            val attachedView = (presenter as SpecVisitListPresenter).view
            if (attachedView != null) {
                val intent = PetApptsDetailActivity.newSpecialistViewIntent(
                    (attachedView as BaseFragment).activity!!,
                    appointment.toJson()
                )
                (attachedView as BaseFragment).startActivityForResult(intent, 102)
            }
        }
    }

    /**
     * Set by confirmDelete on each swipe and read by the dialog's delete button at click time,
     * because the dialog is built once and cannot capture the positions of later swipes.
     */
    var selectedPosition = RecyclerView.NO_POSITION
        private set

    /**
     * The delete dialog, built on the first swipe and shown again on later ones.
     */
    var b0: AlertDialog? = null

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
     * Draws the controller's buttons on every decoration pass so that they follow the swiped row.
     * It must be given the same controller that drives the ItemTouchHelper.
     */
    class SwipeDecoration(private val swipeController: SwipeController) : RecyclerView.ItemDecoration() {
        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            swipeController.drawButtons(canvas)
        }
    }


    /**
     * The title comes from the toolbar_owner string, and back clicks go to backClickListener.
     */
    override fun createToolbarConfig() = MenuItemConfig(
        R.id.toolbar_title,
        getString(R.string.toolbar_owner),
        -1,
        AppHelpers.newList(-1),
        arrayListOf<MenuItem.OnMenuItemClickListener>(),
        true,
        backClickListener
    )

    /**
     * presenter is lateinit, so the component has to inject it before attachView runs, or that
     * access throws.
     */
    override fun beforeInflate() {
        val activity = activity!!
        val component = AppHelpers.resolveComponent(
            activity, "activity!!", activity, SpecVisitListFragment::class.java
        ) as SurgeriesContract?
        component?.inject(this)
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // RecyclerView
        requireView().findViewById<RecyclerView>(R.id.rv_spec_visit_list).apply {
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(this@SpecVisitListFragment.activity)
            adapter = this@SpecVisitListFragment.adapter

            val animation = AnimationUtils.loadLayoutAnimation(this@SpecVisitListFragment.activity, R.anim.layout_animation_fall_down)
            layoutAnimation = animation

            // A swipe opens the confirmation dialog rather than removing the row. Deletion happens
            // only through the dialog's delete button.
            val swipeController = SwipeController(object : SwipeCallback() {
                override fun onSwiped(position: Int) {
                    confirmDelete(this@SpecVisitListFragment, position)
                }
            })

            // The same controller handles the swipe gestures here and draws its buttons through
            // SwipeDecoration below.
            ItemTouchHelper(swipeController).attachToRecyclerView(this)

            addItemDecoration(SwipeDecoration(swipeController))
        }

        // button
        val button = requireView().findViewById<RelativeLayout>(R.id.button_add_spec_visit)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val attachedView = (presenter as SpecVisitListPresenter).view
                if (attachedView != null) {
                    val intent = PetApptsDetailActivity.newSpecialistAddIntent(
                        (attachedView as BaseFragment).activity!!
                    )
                    (attachedView as BaseFragment).startActivityForResult(intent, 101)
                }
            }


        })

        presenter.destroy()
    }

    /**
     * Shows the placeholder, hides the table and puts the error into tv_foster_name. showMessage
     * does the reverse and writes to the same text view.
     */
    override fun showError(error: String?) {
        val relPlaceholder = requireView().findViewById<RelativeLayout>(R.id.rel_placeholder)
        relPlaceholder.visibility = View.VISIBLE
        val linTable = requireView().findViewById<LinearLayout>(R.id.lin_table)
        linTable.visibility = View.GONE
        val tvFosterName = requireView().findViewById<TextView>(R.id.tv_foster_name)
        tvFosterName.text = error
    }

    override fun showTitle(title: String) {
        val ivFosterPhoto = requireView().findViewById<ImageView>(R.id.iv_foster_photo)
        // The title string is handed to loadImage as the image source for iv_foster_photo.
        ViewUtils.loadImage(ivFosterPhoto, title)
    }


    override fun showLoading() {
        // Uses view? rather than requireView, so a call that arrives after the view is gone does
        // nothing.
        val llProgress = view?.findViewById<RelativeLayout>(R.id.rel_bottom_progress)

        if (llProgress != null) {
            ViewUtils.show(llProgress)
        }
    }

    override fun hideLoading() {
        val llProgress = view?.findViewById<RelativeLayout>(R.id.rel_bottom_progress)

        if (llProgress != null) {
            ViewUtils.hide(llProgress)
        }
    }


    override fun showAppointments(list: List<PetAppointment>) {
        // Replaces the whole list and redraws every row, so a selectedPosition saved from an
        // earlier swipe now indexes the new list.
        adapter.appointments = list
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String?) {
        val relPlaceholder = requireView().findViewById<RelativeLayout>(R.id.rel_placeholder)
        ViewUtils.gone(relPlaceholder)
        val linTable = requireView().findViewById<LinearLayout>(R.id.lin_table)
        linTable.visibility = View.VISIBLE
        val tvFosterName = requireView().findViewById<TextView>(R.id.tv_foster_name)
        tvFosterName.text = message
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Receives the results of the 101 and 102 requests started above.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        @JvmStatic
        fun newInstance(): SpecVisitListFragment
                = SpecVisitListFragment()

        /**
         * Example: a first swipe on row 3 sets selectedPosition to 3 and builds the dialog. A
         * later swipe on row 1 only sets it to 1 and shows the same dialog, so delete removes
         * appointments[1]. The delete call casts the presenter to AppointmentsPresenter, so the
         * presenter must also be of that type.
         */
        private fun confirmDelete(fragment: SpecVisitListFragment, position: Int) {
            val headerText = fragment.getText(R.string.dialog_delete_spec_visit_header).toString()
            val bodyText = fragment.getText(R.string.dialog_delete_spec_visit_body).toString()
            val positiveButtonText = fragment.getText(R.string.button_delete).toString()
            val negativeButtonText = fragment.getText(R.string.dialog_cancel).toString()

            fragment.selectedPosition = position

            if (fragment.b0 == null) {
                val buttonDialog = ButtonDialog(fragment.context!!, headerText, bodyText, positiveButtonText, negativeButtonText, null, R.color.button_red)
                buttonDialog.setClickListener(buttonDialog.positiveButton) {
                    val appt = fragment.adapter.appointments[fragment.selectedPosition]
                    (fragment.presenter as AppointmentsPresenter<*>).deleteAppointment(appt)
                }

                // The cancel action is empty, so selectedPosition keeps its value until the next
                // swipe.
                buttonDialog.setCancelAction{}
                fragment.b0 = buttonDialog.buildDialog()

            }
            fragment.b0?.show()

        }

    }



    /**
     * The getter is renamed on the JVM because the property's default getter name, getLayoutId,
     * would clash with the overridden getLayoutId function below.
     */
    @get:JvmName("layoutIdRes") val layoutId: Int
        get() = R.layout.fragment_spec_visit_list

    override fun getLayoutId(): Int = layoutId

}
