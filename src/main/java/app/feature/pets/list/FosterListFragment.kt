/*
 * Lists the signed-in foster parent's fosters in a RecyclerView and passes every tap to
 * FosterPresenter: a row opens the foster, the row's status button opens the status screen, and
 * the toolbar's plus opens the empty form. The presenter is injected and attached in onCreate. It
 * is asked for the list from onViewCreated and pushes rows back through showFosters. Activity
 * results are forwarded to it, and onDestroy detaches it and drops the component.
 */
package app.feature.pets.list

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.pets.list.di.FosterView
import app.foster.list.FosterAdapter
import app.pets.list.adapter.PetAdapterItem
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import com.tordavik.cages.alarm.R
import javax.inject.Inject

/**
 * The foster parent's fosters (main tab 0 of a foster parent): a row opens the foster, its status
 * button the status screen, Add the empty foster form.
 */
class FosterListFragment : BaseToolbarFragment(), AppointmentsScreenComponent {

    /**
     * Injected in onCreate; every use casts it to FosterPresenter.
     */
    @Inject
    lateinit var presenter: AppointmentsScreenBuilder

    /**
     * The lambdas read presenter only when a row is tapped, so building the adapter before
     * injection does not touch the lateinit field.
     */
    private val adapter = FosterAdapter(
        { item -> (presenter as FosterPresenter).openFoster(item) },
        { item -> (presenter as FosterPresenter).openStatus(item) }
    )

    override fun getLayoutId(): Int = R.layout.fragment_my_fosters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().resolveComponent(FosterListFragment::class.java) as FosterView?)?.inject(this)
        // Injection has to come first: attachView on an uninitialized lateinit presenter would
        // throw.
        presenter.attachView(this)
    }

    override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
        R.id.toolbar_title,
        R.string.toolbar_foster,
        R.menu.toolbar_menu_add,
        arrayListOf(R.id.menu_plus),
        arrayListOf(MenuItem.OnMenuItemClickListener { (presenter as FosterPresenter).addFoster(); true }),
        false,
        null
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_animals)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        (presenter as FosterPresenter).loadFosters()
    }

    /** Shows the rows, or the empty-list text when there are none. */
    fun showFosters(items: List<PetAdapterItem>) {
        // A load that finishes after the view is gone changes nothing.
        val root = view ?: return
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()
        root.findViewById<TextView>(R.id.tv_empty_list).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Detach before the component is removed, so the presenter stops calling this fragment.
        presenter.detachView()
        activity?.removeComponent(FosterListFragment::class.java)
        super.onDestroy()
    }

    override fun clearViews() {
    }

    companion object {
        @JvmStatic
        fun newInstance(): FosterListFragment = FosterListFragment()
    }
}
