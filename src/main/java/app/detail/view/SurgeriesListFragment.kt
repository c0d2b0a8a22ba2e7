/*
 * Shows a swipeable list of surgery appointments, backed by an injected presenter that attaches to
 * this fragment as its view. Before inflation the fragment resolves its component, injects the
 * presenter and attaches it. When the view is created it wires the recycler, swipe-to-delete and
 * the add button. Row taps and the add button start the detail activity for a result with request
 * codes 102 and 101, and onActivityResult passes every result back to the presenter. The presenter
 * then drives the screen through showAppointments, showError, showMessage and the loading toggles.
 */
package app.detail.view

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
import app.appointment.list2.AppointmentTypeAdapter
import app.detail.di.VaccinationListContract
import app.dialog.ButtonDialog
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
import javax.inject.Inject

/**
 * A fragment representing a list of surgeries.
 */
class SurgeriesListFragment: BaseToolbarFragment(), DetailView {

	@Inject
	lateinit var presenter: DetailPresenter
	/**
	 * Index of the row swiped last. The delete dialog reads it when confirmed, so it must be set
	 * before the dialog is shown. It stays -1 until the first swipe.
	 */
	var selectedPosition = -1

	/**
	 * The delete dialog, built on the first swipe and shown again on later ones.
	 */
	var navigator: AlertDialog? = null

	/**
	 * Row taps open the surgery detail screen only for PetAppointment items. The request is
	 * started from the presenter's current view fragment, and nothing happens if the presenter has
	 * no view.
	 */
	private val adapter = AppointmentTypeAdapter { appointment ->
		if (appointment is PetAppointment) {
			val detailView = (presenter as SurgeriesPresenter).view
			if (detailView != null) {
				val intent = PetApptsDetailActivity.newSurgeryViewIntent((detailView as BaseFragment).activity!!, appointment.toJson())
				(detailView as Fragment).startActivityForResult(intent, 102)
			}
		}
	}

	override fun onDestroyView() {
		// Drops the component registered under this class, so the next view creation resolves a
		// fresh one.
		AppHelpers.removeComponent(activity!!, SurgeriesListFragment::class.java)
		super.onDestroyView()
	}

	override fun beforeInflate() {
		// Injection must come before attachView, because presenter is lateinit and reading it
		// uninitialized throws.
		AppHelpers.resolveComponent<VaccinationListContract>(activity!!, SurgeriesListFragment::class.java)?.let {
			it.inject(this)
		}
		presenter.attachView(this)
	}
	override fun createToolbarConfig() = MenuItemConfig(R.id.toolbar_title,
			getString(R.string.toolbar_owner), -1,
			AppHelpers.newList(-1), arrayListOf<MenuItem.OnMenuItemClickListener>(), true, backClickListener)

	override fun getLayoutId() = R.layout.fragment_surgeries_list

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		view.findViewById<RecyclerView>(R.id.rv_surgeries_list).apply {
			isNestedScrollingEnabled = false

			val lAdapter = LinearLayoutManager(activity)
			layoutManager = lAdapter
			adapter = this@SurgeriesListFragment.adapter

			//animate table
			layoutAnimation = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down)

			// A swipe on a row asks for confirmation instead of deleting at once.
			val swipeController = SwipeController(object : SwipeCallback() {
				override fun onSwiped(position: Int) {
					confirmDelete(position)
				}
			})

			val itemTouchHelper = ItemTouchHelper(swipeController)
			itemTouchHelper.attachToRecyclerView(this)

			// The decoration lets the swipe controller draw its buttons on each draw pass of the
			// list.
			addItemDecoration(SwipeDecoration(swipeController))
		}

		view.findViewById<RelativeLayout>(R.id.button_add_vet_visit).setOnClickListener {
			val detailView = (presenter as SurgeriesPresenter).view
			if (detailView != null) {
				val intent = PetApptsDetailActivity.newSurgeryAddIntent((detailView as BaseFragment).activity!!)
				(detailView as Fragment).startActivityForResult(intent, 101)
			}
		}

		presenter.destroy()
	}

	/**
	 * Shows the placeholder with the message and hides the table. showMessage does the reverse: it
	 * collapses the placeholder and shows the table.
	 */
	override fun showError(message: String) {
		requireView().findViewById<RelativeLayout>(R.id.rel_placeholder).visibility = View.VISIBLE
		requireView().findViewById<LinearLayout>(R.id.lin_table).visibility = View.GONE
		requireView().findViewById<TextView>(R.id.tv_foster_name).text = message

	}

	override fun showTitle(photoUrl: String) {
		ViewUtils.loadImage(requireView().findViewById<ImageView>(R.id.iv_foster_photo), photoUrl)
	}

	override fun showLoading() {
		// view may be null before the view is created or after it is destroyed, so the lookup is
		// skipped rather than throwing.
		view?.findViewById<RelativeLayout>(R.id.rel_bottom_progress)?.let {
			ViewUtils.showAnimated(it)
		}
	}

	override fun hideLoading() {
		view?.findViewById<RelativeLayout>(R.id.rel_bottom_progress)?.let {
			ViewUtils.hideAnimated(it)
		}
	}

	private fun confirmDelete(position: Int) {
		val header = getText(R.string.dialog_delete_surgeries_header).toString()
		val body = getText(R.string.dialog_delete_surgeries_body).toString()
		val deleteText = getText(R.string.button_delete).toString()
		val cancelText = getText(R.string.dialog_cancel).toString()
		selectedPosition = position
		// The dialog is built only once. Its delete listener reads selectedPosition at click time,
		// so later swipes reuse it with the new index. For example, swiping row 3 and then row 1
		// deletes adapter.appointments[1] on confirm.
		if (navigator == null) {
			with(ButtonDialog(this.context!!, header, body, deleteText, cancelText, null, R.color.button_red)) {
				setClickListener(positiveButton) {
					val vaccination = adapter.appointments[selectedPosition]
					(presenter as AppointmentsPresenter<*>).deleteAppointment(vaccination)
				}

				setCancelAction(app.detail.view.NoOpAction.instance)

				navigator = buildDialog()
			}
		}


		navigator?.show()
	}

	/**
	 * Replaces the adapter's whole list and redraws every row.
	 */
	override fun showAppointments(appointments: MutableList<PetAppointment>) {
		this@SurgeriesListFragment.adapter.appointments = appointments
		//fill table with the appointments
		this@SurgeriesListFragment.adapter.notifyDataSetChanged()
	}

	override fun showMessage(message: String) {

		requireView().findViewById<RelativeLayout>(R.id.rel_placeholder).apply { ViewUtils.collapse(this) }
		requireView().findViewById<LinearLayout>(R.id.lin_table).visibility = View.VISIBLE
		requireView().findViewById<TextView>(R.id.tv_foster_name).text = message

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

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		presenter.onActivityResult(requestCode, resultCode, data)
	}

	class SwipeDecoration(private val controller: SwipeController): RecyclerView.ItemDecoration() {

		override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
			controller.drawButtons(c)
		}
	}

	companion object {
		@JvmStatic
		fun newInstance() = SurgeriesListFragment()
	}
}
