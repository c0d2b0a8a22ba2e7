/*
 * Shows one animal type's appointments as a page of a ViewPager, in two lists, current and future,
 * each with its own empty placeholder and progress frame. The factory methods put a case code into
 * the arguments, and onViewCreated copies it into caseType. That code then picks the title, the
 * hint, the AnimalType passed to the presenter and the type used when a row is tapped.
 * onCreateView injects and attaches the presenter before the layout is inflated, so it is ready
 * when onViewCreated asks it to load data; onDestroyView detaches it and removes the component.
 * The presenter drives the screen through the visibility setters and the two adapters.
 */
package app.animals.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.animals.di.ApptsContract
import app.main.MainFragment
import app.ui.base.BaseToolbarFragment
import app.ui.base.pager.ListPagerAdapter
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import androidx.core.view.ViewCompat
import javax.inject.Inject

class AppointmentsFragment : BaseToolbarFragment(), ApptsView {

    /**
     * The two case codes select the foster or owner variant; they are stored under the "CASE_TYPE"
     * argument key that onViewCreated reads back.
     */
    companion object Factory {
        const val CASE_DBGR_FOSTER = 4
        const val CASE_DBGR_OWNER = 5

        @JvmStatic
        fun newFosterInstance(): AppointmentsFragment {
            val args = Bundle()
            args.putInt("CASE_TYPE", CASE_DBGR_FOSTER)
            val fragment = AppointmentsFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newOwnerInstance(): AppointmentsFragment {
            val args = Bundle()
            args.putInt("CASE_TYPE", CASE_DBGR_OWNER)
            val fragment = AppointmentsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: ApptsPresenter

    /**
     * Holds the foster default until onViewCreated copies the argument in, so anything reading it
     * before then sees FOSTER.
     */
    var caseType = CASE_DBGR_FOSTER

    override fun onDestroyView() {
        // Detaches the presenter and drops the component with the view. onCreateView injects
        // again, which resolves the component and reattaches the view.
        presenter.detachView()
        AppHelpers.removeComponent(activity!!, AppointmentsFragment::class.java)
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_appts_main
    }

    /**
     * The presenter is lateinit and is read right after, so the component must resolve and inject
     * here; if it resolves to null, attachView reaches an uninitialized property.
     */
    override fun injectDependencies() {
        val comp = AppHelpers.resolveComponent<ApptsContract>(activity!!, AppointmentsFragment::class.java)
        comp?.let { it.inject(this) }

        presenter.attachView(this)
    }

    /**
     * The title uses the foster text for the FOSTER code and the owner text for any other value;
     * the config carries empty item and listener lists.
     */
    override fun createToolbarConfig(): MenuItemConfig {

        var toolbarTitle = ""
        if (caseType == CASE_DBGR_FOSTER) {
            toolbarTitle = getString(R.string.toolbar_foster)
        } else {
            toolbarTitle = getString(R.string.toolbar_owner)
        }

        return MenuItemConfig(R.id.toolbar_title, toolbarTitle,
                -1, arrayListOf<Int>(), arrayListOf<MenuItem.OnMenuItemClickListener>(), false, null)
    }

    /**
     * Each list is handled on its own: an empty adapter shows its placeholder frame and hides its
     * recycler, and a non-empty one does the opposite. With no current items and two future ones,
     * only the current placeholder and the future list show.
     */
    fun updateEmptyViews() {
        val emptyA = currentAdapter.items.size == 0
        val emptyB = futureAdapter.items.size == 0

        if (emptyA) {
            setEmptyTextVisible(true)
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        } else {
            setEmptyTextVisible(false)
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE

        }

        if (emptyB) {
            setFutureEmptyVisible(true)
            requireView().findViewById<RecyclerView>(R.id.recycler_future).visibility = View.GONE

        } else {
            setFutureEmptyVisible(false)
            requireView().findViewById<RecyclerView>(R.id.recycler_future).visibility = View.VISIBLE

        }
    }

    /**
     * Row taps go to the presenter's openInfo with FOSTER or OWNER; caseType is read at tap time,
     * so it reflects the value set in onViewCreated. For any other code the tap does nothing, and
     * the presenter must be an ApptsListPresenter or the cast throws.
     */
    @JvmField var currentAdapter = ApptsAdapter({ item ->
        when (caseType) {
            CASE_DBGR_FOSTER -> {
                (presenter as ApptsListPresenter).openInfo(item, AnimalType.FOSTER)
            }
            CASE_DBGR_OWNER -> {
                (presenter as ApptsListPresenter).openInfo(item, AnimalType.OWNER)
            }
        }
    })

    /**
     * Same tap handling as currentAdapter, for the future list.
     */
    @JvmField var futureAdapter = ApptsAdapter({ item ->
        when (caseType) {
            CASE_DBGR_FOSTER -> {
                (presenter as ApptsListPresenter).openInfo(item, AnimalType.FOSTER)
            }
            CASE_DBGR_OWNER -> {
                (presenter as ApptsListPresenter).openInfo(item, AnimalType.OWNER)
            }
        }
    })

    /**
     * Asks the parent to refresh the pages of this fragment's animal type; nothing happens when
     * the parent is not a MainFragment or caseType is neither code.
     */
    override fun notifyMainFragment() {
        val parent = parentFragment
        if (parent is MainFragment) {
            when (caseType) {
                CASE_DBGR_FOSTER ->{
                    parent.updateFragments(AnimalType.FOSTER)
                }
                CASE_DBGR_OWNER ->{
                    parent.updateFragments(AnimalType.OWNER)
                }
            }
        }
    }

    /**
     * The casts require the container to be a ViewPager driven by a ListPagerAdapter, or they
     * throw ClassCastException. Injecting here, before inflation, attaches the presenter by the
     * time onViewCreated calls loadData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val times = resources.getStringArray(R.array.times)
        val vp = container as ViewPager
        val adapter = vp.adapter as ListPagerAdapter
        injectDependencies()
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments, caseType keeps its value; when the key is missing, it falls
        // back to FOSTER.
        val args = arguments
        if (args != null) {
            val case = args.getInt("CASE_TYPE", CASE_DBGR_FOSTER)
            caseType = case
        }

        val titleView = requireView().findViewById<TextView>(R.id.title_text)

        var toolbarTitle = ""
        if (caseType == CASE_DBGR_FOSTER) {
            toolbarTitle = getString(R.string.toolbar_foster)
        } else {
            toolbarTitle = getString(R.string.toolbar_owner)
        }
        titleView.text = toolbarTitle

        // Any code other than OWNER loads foster data, matching the title choice above.
        val type = if (caseType != CASE_DBGR_OWNER) AnimalType.FOSTER else AnimalType.OWNER

        (presenter as ApptsListPresenter).loadData(type)

        // Hint text is set only for the two known codes; any other value leaves the layout's own
        // text.
        if (caseType == CASE_DBGR_FOSTER) {
            val hintText = requireView().findViewById<TextView>(R.id.text_hint)
            hintText.text = getString(R.string.add_an_appt_hint)

        } else if (caseType == CASE_DBGR_OWNER) {
            val hintText = requireView().findViewById<TextView>(R.id.text_hint)
            hintText.text = getString(R.string.add_an_appt_hint_pet)

        }

        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = currentAdapter

        val recyclerF = requireView().findViewById<RecyclerView>(R.id.recycler_future)
        recyclerF.layoutManager = LinearLayoutManager(activity)
        recyclerF.adapter = futureAdapter

        // Nested scrolling is turned off on both lists, so neither takes part in nested scrolling
        // with an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(requireView().findViewById<RecyclerView>(R.id.recycler), false)
        ViewCompat.setNestedScrollingEnabled(requireView().findViewById<RecyclerView>(R.id.recycler_future), false)

        // Hiding the hint is not saved, so a recreated view starts again from the layout's default
        // visibility.
        requireView().findViewById<ImageView>(R.id.close_button).setOnClickListener {
            hideHintLayout()
        }

    }

    /**
     * Only results with this request code reach the presenter; all others are dropped, and super
     * is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0xb1) {
            presenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** The loading message of a delete goes away with the host's progress dialog. */
    override fun hideLoading() = detachView()

    /** The views are looked up on the fragment's view each time; nothing is cached. */
    override fun clearViews() {
    }

    override fun destroy() {
    }

    private fun hideHintLayout() {
        requireView().findViewById<FrameLayout>(R.id.hint_layout).visibility = View.GONE
    }

    /**
     * GONE rather than INVISIBLE, so a hidden frame takes no space in the layout.
     */
    override fun setEmptyTextVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<FrameLayout>(R.id.empty_text_current_appt).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.empty_text_current_appt).visibility = View.GONE

        }
    }

    override fun setFutureEmptyVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<FrameLayout>(R.id.future_empty_text_current_appt).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.future_empty_text_current_appt).visibility = View.GONE
        }
    }

    /**
     * The future list has its own progress frame, so the two lists can show loading apart from
     * each other.
     */
    override fun setFutureProgressVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<FrameLayout>(R.id.future_progress_bar_current_appt).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.future_progress_bar_current_appt).visibility = View.GONE

        }
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<FrameLayout>(R.id.progress_bar_current_appt).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.progress_bar_current_appt).visibility = View.GONE
        }
    }

}
