/*
 * Shows a pet's care appointments as a swipeable list inside a ViewPager page. onCreateView takes
 * the pager's adapter and injects the presenter through a component held by the activity.
 * onViewCreated then loads the pet's photo and name, requests the "care" appointments with
 * CaresLoadedHandler and CaresErrorHandler as callbacks, and sets up swipe-to-delete. A swipe
 * records selectedPosition and opens a dialog whose delete button runs DeleteCareAction on that
 * row. Tapping an entry or the add button replaces this page with a CareDetailFragment: mode 2
 * carries the entry's JSON, and mode 1 carries no model.
 */
package appointment.list

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tordavik.cages.alarm.R
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.appts.care.detail.CareDetailFragment
import app.appointment.list.AppointmentAdapter
import app.appointment.contract.AppointmentContract
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.base.pager.ListPagerAdapter as PagerAdapter
import com.tordavik.cages.presentation.common.recycler.SwipeController
import app.swipe.SwipeCallback
import app.appointments3.AppointmentRepository
import app.media.store.PetMediaStore
import app.dialog.ButtonDialog
import app.ui.ViewUtils.loadImage as loadPetThumbnail
import app.ui.menu.MenuItemConfig
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_care.*

internal class CareFragment : BaseToolbarFragment(), ListItemSubcomponent {
    companion object Factory {
        @JvmStatic
        fun newInstance(): CareFragment {
            return CareFragment()
        }
    }

    // Set when the resolved component attaches this fragment in attachPresenter; onViewCreated and
    // the callbacks cast it to AppointmentListItem.
    @Inject lateinit var presenter: ListItemComponent
    // Taken from the hosting ViewPager in onCreateView; while it is null, the page replacements
    // below do nothing.
    var pagerAdapter: PagerAdapter? = null

    init {
        // This list is created but never kept
        ArrayList<Any>()
    }

    // Index of the last swiped row, -1 before any swipe; DeleteCareAction indexes the adapter's
    // list with it, so a swipe must set it first.
    var selectedPosition = -1
    // A tap serializes the tapped appointment to JSON and swaps this page for its detail view in
    // mode 2; if the presenter has no view, nothing happens.
    val careAdapter = AppointmentAdapter { appointment ->
        (presenter as AppointmentListItem).view?.let { careView ->
            (careView as CareFragment).run {
                val modelString = appointment.toJson()
                pagerAdapter?.replaceFragment(this, CareDetailFragment.newInstance(2, modelString))
            }
        }
    }
    var petName = ""

    override fun onDestroyView() {
        presenter.detachView()
        // The component is removed with the view, so it has to be resolvable again before the next
        // attachPresenter.
        activity!!.removeComponent(CareFragment::class.java)
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_care

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(R.id.toolbar_title,
                getString(R.string.toolbar_owner),
                -1,
                arrayListOf(-1),
                arrayListOf<MenuItem.OnMenuItemClickListener>(),
                true,
                backClickListener)
    }

    // Chooses between list and placeholder from the adapter's count: 0 rows shows the placeholder
    // and the "add" title, while 1 or more shows the list and its heading.
    fun updateCareList() {
        if (careAdapter.itemCount > 0) {
            rel_placeholder.visibility = View.GONE
            rv_care.visibility = View.VISIBLE
            lin_list_title.visibility = View.VISIBLE
            tv_title.text = getString(R.string.health_more_care_pet, petName)
        } else {
            rel_placeholder.visibility = View.VISIBLE
            rv_care.visibility = View.GONE
            lin_list_title.visibility = View.GONE
            tv_title.text = getString(R.string.health_more_care_add, petName)
        }
    }

    fun getPagerParent(): Fragment? {
        return parentFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container must be a ViewPager whose adapter is a ListPagerAdapter; a null or
        // different container makes these casts throw.
        pagerAdapter = ((container as ViewPager).adapter as PagerAdapter)
        attachPresenter()
        return inflater.inflate(getLayoutId(), container, false)
    }

    // If no component is resolved, attach is skipped, so the presenter must already be injected or
    // the lateinit access below throws.
    override fun attachPresenter() {
        (activity!!.resolveComponent(CareFragment::class.java) as AppointmentContract?)?.attach(this)
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as AppointmentListItem).run {
            val animal = (repository as PetMediaStore).animal!!
            this.view?.let { careView ->
                (careView as CareFragment).run {
                    iv_foster_photo.loadPetThumbnail(animal.url)
                    petName = animal.name
                }
            }
        }
        (presenter as AppointmentListItem).run {
            this.view?.let { (it as BaseFragment).showMessageRes(R.string.str_loading) }
            val animal = (repository as PetMediaStore).animal!!
            (analytics as AppointmentRepository).fetchAppointments(animal.uuid,
                    "care",
                    CaresLoadedHandler(this),
                    CaresErrorHandler(this))
        }

        rv_care.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = careAdapter
        }
        // Each swipe opens the delete dialog for that row; the decoration redraws the controller's
        // buttons on every draw pass.
        val swipeController = SwipeController(object : SwipeCallback() {
            override fun onSwiped(position: Int) {
                showDeleteDialog(position)
            }
        })

        ItemTouchHelper(swipeController).attachToRecyclerView(rv_care)
        rv_care.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.drawButtons(c)
            }
        })

        button_add.setOnClickListener {
            pagerAdapter?.replaceFragment(this, CareDetailFragment.newInstance(1,
                    null))
        }

        toolbar_title.setNavigationIcon(R.drawable.ic_pet_toolbar)
        // Runs before the fetch returns; CaresLoadedHandler calls it again once the list is
        // filled.
        updateCareList()
    }

    override fun clearViews() {
    }

    private fun showDeleteDialog(position: Int) {
        val title = getText(R.string.dialog_delete_care_header).toString()
        val description = getText(R.string.dialog_delete_care_body).toString()
        val positiveText = getText(R.string.button_delete).toString()
        val negativeText = getText(R.string.dialog_cancel).toString()
        selectedPosition = position
        // The dialog is built once and reused for later swipes
        if (dialog == null) {
            val buttonDialog = ButtonDialog(this.context!!, title, description, positiveText, negativeText, null,
                    R.color.button_red)
            // DeleteCareAction reads selectedPosition only when clicked, so the reused dialog
            // deletes the latest swiped row; cancelling runs EmptyAction and does nothing.
            buttonDialog.setClickListener(buttonDialog.positiveButton, DeleteCareAction(this))
            buttonDialog.setCancelAction(EmptyAction)
            dialog = buttonDialog.buildDialog()
        }
        dialog?.show()
    }
}
