/*
 * Shows a pet's wellness entries in a swipeable list, opens the detail screen to add or view one,
 * and confirms deletes through a dialog. The fragment owns the state that WellnessPresenter writes
 * into: the header texts, the empty flag, the adapter's items and the swiped index. Calls must
 * come in order: injectDependencies sets and attaches the presenter, then onViewCreated starts the
 * first load and wires the list. A back-stack listener reloads the list whenever it is on top
 * again, and onDestroyView undoes the attach, the component and that listener.
 */
package app.gallery

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ButtonDialog
import app.feed.WellnessDetailFragment
import app.gallery.click.WellnessAdapter
import app.gallery.di.WellnessCallback
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.swipe.SwipeCallback
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.wellness.WellnessRepositoryImpl
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.WellnessModel
import com.tordavik.cages.presentation.common.recycler.SwipeController

class WellnessFragment : BaseToolbarFragment(), GalleryView,
        WellnessDetailFragment.WellnessListener {

    /**
     * Set by injection; every cast in this file assumes it is a WellnessPresenter.
     */
    lateinit var presenter: GalleryPresenter
    /**
     * Both texts are written by WellnessPresenter.loadWellness with the pet's name, and
     * showEmptyState picks one of them.
     */
    var emptyHeaderText: String = ""
    var headerText: String = ""
    /**
     * Starts true, so the first load shows the empty layout until the query result arrives; later
     * loads show the last result first.
     */
    var isEmpty: Boolean = true
    /**
     * Stays -1 until a swipe; the delete dialog's confirm button reads the item at this index when
     * it is pressed.
     */
    var selectedIndex: Int = -1
    /**
     * A tap serializes the tapped model to JSON, opens the detail screen with 2 and that JSON,
     * then passes this fragment (a WellnessListener) to handleEvent.
     */
    val adapter: WellnessAdapter = WellnessAdapter(
            { model: WellnessModel ->
                (presenter as WellnessPresenter).view?.let { view ->
                    val fragment = view as WellnessFragment
                    val wellnessModel = Gson().toJson(model)
                    val detailFragment = WellnessDetailFragment.newInstance(2, wellnessModel)
                    fragment.pushFragment(detailFragment)
                    detailFragment.handleEvent(fragment)
                }
            }
    )

    /**
     * Injection must run before attachView, because attachView reads the lateinit presenter.
     */
    override fun injectDependencies() {
        (activity!!.resolveComponent(WellnessFragment::class.java) as WellnessCallback?)?.inject(this)
        presenter.attachView(this)
    }

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
                R.id.toolbar_title,
                getString(R.string.toolbar_foster),
                -1,
                arrayListOf(-1),
                arrayListOf(),
                true,
                backClickListener)
    }

    /**
     * loadWellness is safe to call here because its first part only touches the view that now
     * exists; its rows arrive later through the adapter set below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as WellnessPresenter).loadWellness()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // A swipe on row n opens the delete dialog for index n.
        val swipeController = SwipeController(object : SwipeCallback() {
            override fun onSwiped(position: Int) {
                showDeleteDialog(this@WellnessFragment, position)
            }
        })
        val itemTouchHelper = ItemTouchHelper(swipeController)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // Lets the swipe controller draw its buttons on each recycler draw pass, beneath the item
        // views.
        recyclerView.addItemDecoration(SwipeItemDecoration(swipeController))
        // Registered here and removed in onDestroyView, so exactly one listener is active per
        // view.
        parentFragmentManager.addOnBackStackChangedListener(reloadOnReturn)
        // The add button opens the detail screen with 1 and no model.
        requireView().findViewById<RelativeLayout>(R.id.button_add).setOnClickListener {
            val editFragment = WellnessDetailFragment.newInstance(1, null)
            pushFragment(editFragment)
        }
    }

    /**
     * With isEmpty true, the list and the include layout are hidden, the empty layout is shown and
     * the empty header is used; with false, the reverse.
     */
    fun showEmptyState(isEmpty: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.include_layout).visibility = if (isEmpty) View.GONE else View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycler).visibility = if (isEmpty) View.GONE else View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.empty_layout).visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) {
            requireView().findViewById<TextView>(R.id.text_name).text = emptyHeaderText
        } else {
            requireView().findViewById<TextView>(R.id.text_name).text = headerText
        }
    }

    /**
     * Detaches the presenter and drops this fragment's component so the next view injects afresh.
     */
    override fun onDestroyView() {
        presenter.detachView()
        activity!!.removeComponent(WellnessFragment::class.java)
        // Removing the listener stops reloads from firing on a fragment whose view is gone.
        parentFragmentManager.removeOnBackStackChangedListener(reloadOnReturn)
        super.onDestroyView()
    }

    /**
     * The detail screen lies on top of this list on the back stack: once it is gone again, the
     * list loads anew, with what was saved or deleted there.
     */
    private val reloadOnReturn = FragmentManager.OnBackStackChangedListener {
        // Pushing the detail screen also fires this listener, but then the detail is the last
        // fragment, so only popping back to this list triggers a reload.
        if (view != null && parentFragmentManager.fragments.lastOrNull() === this) {
            (presenter as WellnessPresenter).loadWellness()
        }
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    /**
     * Takes the loading message down and shows the text briefly.
     */
    override fun showMessage(message: String) {
        detachView()
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId(): Int = R.layout.fragment_status_wellness

    /**
     * Uses onDraw, so the controller's buttons are drawn below the item views.
     */
    class SwipeItemDecoration(private val controller: SwipeController) : RecyclerView.ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            controller.drawButtons(c)
        }
    }

    companion object {
        @JvmStatic
        fun showDeleteDialog(fragment: WellnessFragment, index: Int) {
            val header: String = fragment.getText(R.string.dialog_delete_welln_header).toString()
            val body: String = fragment.getText(R.string.dialog_delete_welln_visit_body).toString()
            val confirmText: String = fragment.getText(R.string.button_delete).toString()
            val cancelText: String = fragment.getText(R.string.dialog_cancel).toString()
            fragment.selectedIndex = index
            if (fragment.dialog == null) {
                val buttonDialog = ButtonDialog(fragment.context!!, header, body, confirmText, cancelText,
                        null, R.color.button_red)
                // Confirm shows the loading message and deletes the entry. On success it clears
                // the message and reloads the list; on failure showMessage clears the message and
                // shows the error text.
                buttonDialog.setClickListener(buttonDialog.positiveButton) {
                    fragment.showMessageRes(R.string.str_loading)
                    val presenter = fragment.presenter as WellnessPresenter
                    val model = fragment.adapter.items[fragment.selectedIndex]
                    (presenter.wellnessRepository as WellnessRepositoryImpl).deleteWellness(model, {
                        presenter.view?.let { view ->
                            val wellnessFragment = view as WellnessFragment
                            wellnessFragment.detachView()
                            (wellnessFragment.presenter as WellnessPresenter).loadWellness()
                        }
                    }, { error: Throwable ->
                        presenter.view?.showMessage(error.toString())
                    })
                }
                buttonDialog.setCancelAction(NoOpAction)
                fragment.dialog = buttonDialog.buildDialog()
            }
            fragment.dialog?.show()
        }

        @JvmStatic
        fun create(): WellnessFragment = WellnessFragment()
    }
}
