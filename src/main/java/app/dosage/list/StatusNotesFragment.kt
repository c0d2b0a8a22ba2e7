/*
 * Shows the notes of the animal held by the presenter's VitalsRepository and lets the user add,
 * open or swipe-delete them. injectDependencies must run first, because it sets the presenter and
 * attaches this fragment; the rest reaches the fragment back through presenter.view and casts the
 * presenter to NotesPresenter. NotesPresenter answers through showNotes. A swipe opens a confirm
 * dialog whose action deletes the note and reloads the list.
 */
package app.dosage.list

import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.NoteModel
import com.tordavik.cages.presentation.common.recycler.SwipeController

import app.dosage.main.StatusNotesFragment as MainStatusNotes
import app.dosage.list.click.NoteListAdapter
import app.dosage.list.di.NoteListContract
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.dialog.ButtonDialog
import app.util.helpers.AppHelpers
import app.ui.ViewUtils
import app.swipe.SwipeCallback

class StatusNotesFragment : BaseToolbarFragment(), DosageListView, MainStatusNotes.StatusNotesListener {

    lateinit var presenter: DosageListPresenter
    /**
     * A lazily created map from id to view, filled by findCachedView and emptied in clearViews.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var emptyHeaderText: String = ""
    private var headerText: String = ""
    /**
     * True when the last list from showNotes was empty; it goes straight to updateEmptyState,
     * where true shows the empty layout.
     */
    private var hasNotes: Boolean = true
    /**
     * Row of the last swiped note, -1 until the first swipe; DeleteNoteAction deletes the note at
     * this index, not its own position.
     */
    var selectedPosition = -1

    /**
     * Tap handler: reaches this fragment through presenter.view, so a tap while detached is
     * ignored; otherwise it pushes the main StatusNotesFragment built from 2 and the note as Gson
     * JSON, with this fragment as listener. A null note makes the !! throw.
     */
    var notesAdapter = NoteListAdapter({ note, _ ->
        val listPresenter = presenter
        val model = note!!
        val attachedView = (listPresenter as NotesPresenter).view
        if (attachedView != null) {
            val fragment = attachedView as StatusNotesFragment
            val animalString = Gson().toJson(model)
            val frag = MainStatusNotes.newInstance(2, animalString)
            frag.setListener(fragment)
            fragment.pushFragment(frag)
        }
    })

    /**
     * Kept when the view is recreated, since onDestroyView does not reset it; onViewCreated
     * reloads only when it is empty.
     */
    private var notes: List<NoteModel> = ArrayList()

    override fun injectDependencies() {
        val hostActivity = activity!!
        val component = AppHelpers.resolveComponent(hostActivity, StatusNotesFragment::class.java) as NoteListContract?
        component?.inject(this)
        // The presenter is a lateinit set by inject; if the component resolves to null, reading it
        // here throws instead of attaching.
        presenter.attachView(this)
    }

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
            R.id.toolbar_title,
            getString(R.string.toolbar_foster),
            -1,
            arrayListOf(-1),
            ArrayList<MenuItem.OnMenuItemClickListener>(),
            true,
            backClickListener
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideLoading()
        val notesPresenter = presenter as NotesPresenter
        val animal = notesPresenter.animalSource.animal
        if (animal != null) {
            val attachedView = notesPresenter.view
            if (attachedView != null) {
                val fragment = attachedView as StatusNotesFragment
                // Both header strings must be set before updateEmptyState below, which copies one
                // of them into text_name; with no animal they stay empty.
                fragment.emptyHeaderText = java.lang.String.format(
                    fragment.getString(R.string.status_notes_empty_header),
                    animal.name
                )
                fragment.headerText = java.lang.String.format(
                    fragment.getString(R.string.status_notes_header),
                    animal.name
                )
                ViewUtils.loadAnimalImage(
                    fragment.findCachedView(R.id.foster_photo) as ImageView,
                    animal.url,
                    true
                )
            }
        }

        // With no notes held, a load is started and the empty layout shows until showNotes
        // replaces it.
        if (notes.isEmpty()) {
            val listPresenter = presenter as NotesPresenter
            listPresenter.loadNotes()
            updateEmptyState(true)
        } else {
            updateEmptyState(false)
        }
        val recycler = findCachedView(R.id.recycler) as RecyclerView
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = notesAdapter

        // Swiping an item asks for confirmation before the note is deleted
        val swipeController = SwipeController(object: SwipeCallback() {
            override fun onSwiped(position: Int) {
                showDeleteConfirmation(this@StatusNotesFragment, position)
            }
        })

        val itemTouchHelper = ItemTouchHelper(swipeController)
        itemTouchHelper.attachToRecyclerView(recycler)

        // ItemDecoration.onDraw paints before the rows, so the controller's buttons sit under the
        // swiped item.
        recycler.addItemDecoration(SwipeItemDecoration(swipeController))

        val button = findCachedView(R.id.button_add) as RelativeLayout
        button.setOnClickListener {
            // Opens the main StatusNotesFragment with 1 and no note.
            val frag = MainStatusNotes.newInstance(1, null)
            frag.setListener(this)
            pushFragment(frag)
        }
    }

    /**
     * The adapter gets the same list and is fully rebound, so swipe positions match the indices
     * DeleteNoteAction reads from notesAdapter.notes.
     */
    fun showNotes(notes: List<NoteModel>) {

        hideLoading()

        hasNotes = notes.isEmpty()
        this.notes = notes

        updateEmptyState(hasNotes)

        notesAdapter.notes = notes
        notesAdapter.notifyDataSetChanged()
    }

    /**
     * A stored null counts as a miss, so an id that is not found is searched again on each call;
     * with no view, null is returned uncached. Callers cast the result without a null check, so
     * they must run only while the view exists.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val parent = getView() ?: return null
            view = parent.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * True hides include_layout and the list, shows empty_layout and puts emptyHeaderText in
     * text_name; false does the reverse and uses headerText.
     */
    private fun updateEmptyState(hasNotes: Boolean) {
        (findCachedView(R.id.include_layout) as FrameLayout).visibility = if (hasNotes) View.GONE else View.VISIBLE
        (findCachedView(R.id.recycler) as ViewGroup).visibility = if (hasNotes) View.GONE else View.VISIBLE
        (findCachedView(R.id.empty_layout) as FrameLayout).visibility = if (hasNotes) View.VISIBLE else View.GONE

        if (hasNotes) {
            (findCachedView(R.id.text_name) as TextView).text = emptyHeaderText
        } else {
            (findCachedView(R.id.text_name) as TextView).text = headerText
        }
    }

    /**
     * Detaching before releasing the component stops late callbacks from reaching this fragment
     * after its view is gone. The cached views belong to the destroyed hierarchy, so they are
     * dropped here.
     */
    override fun onDestroyView() {
        presenter.detachView()
        val hostActivity = activity!!
        AppHelpers.removeComponent(hostActivity, StatusNotesFragment::class.java)
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    override fun destroy() {
    }

    override fun getLayoutId() = R.layout.fragment_status_notes

    companion object {

        @JvmStatic
        fun newInstance() = StatusNotesFragment()
    }

    class SwipeItemDecoration(private val swipeController: SwipeController) : RecyclerView.ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            swipeController.drawButtons(c)
        }

    }

    /**
     * The dialog is built once and kept in fragment.dialog, so later swipes reuse the first
     * DeleteNoteAction; setting selectedPosition on every call is what makes that reused action
     * delete the row just swiped.
     */
    fun showDeleteConfirmation(fragment: StatusNotesFragment, visitPosition: Int){
        val header = fragment.getString(R.string.dialog_delete_note_header)
        val body = fragment.getString(R.string.dialog_delete_note_visit_body)
        val positive = fragment.getString(R.string.button_delete)
        val negative = fragment.getString(R.string.dialog_cancel)

        fragment.selectedPosition = visitPosition

        if (fragment.dialog == null) {
            val btnDialog = ButtonDialog(
                fragment.context!!,
                header,
                body,
                positive,
                negative,
                null,
                R.color.button_red
            )
            val deleteFosterVisits = DeleteNoteAction(fragment, visitPosition)
            btnDialog.setClickListener(btnDialog.positiveButton, deleteFosterVisits)
            btnDialog.setCancelAction(NoOpAction)
            fragment.dialog = btnDialog.buildDialog()
        }
        fragment.dialog?.show()
    }
}
