/*
 * Shows a list of contacts or professionals, chosen by a case type read from the fragment
 * arguments, with an empty state and a toolbar add item. beforeInflate injects the presenter and
 * attaches this view; onViewCreated registers the add item, asks the presenter to load contacts
 * ordered by company name and wires the recycler to the adapter. Item taps open
 * ProfessionalActivity with the contact as JSON, address taps open a map search, and both add
 * controls open ProfessionalActivity under request code 1. An OK result for that code reloads the
 * list; onDestroyView detaches the presenter and removes the component.
 */
package app.contacts.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.contacts_professionals.ProfessionalActivity
import app.ui.menu.MenuItemConfig
import app.ui.base.BaseToolbarFragment
import app.mvp.base.MvpPresenter
import app.feature.home.click.ContactAdapter
import app.feature.home.di.ContactContract
import app.util.helpers.AppHelpers
import javax.inject.Inject

class ContactsFragment : BaseToolbarFragment(), HomeScreenComponent {

    /**
     * Presenter
     */
    @Inject
    lateinit var presenter: HomeScreenBuilder

    /**
     * The first lambda handles item taps: the tapped contact is serialised with Gson and sent to
     * ProfessionalActivity with the current caseType, and request code 1 lets onActivityResult
     * reload the list afterwards.
     */
    val adapter = ContactAdapter(
        {
            // Reaches the fragment through the presenter's view, so nothing happens while the
            // presenter has no view.
            val fragment = (presenter as ContactsPresenter).view as ContactsFragment?
            fragment?.run {
                val gson = Gson()
                startActivityForResult(
                    ProfessionalActivity.createIntentForCase(
                        activity!!,
                        gson.toJson(it),
                        caseType
                    ),
                    1
                )
            }
        }
    ) { address ->
        if (address.isNotEmpty()) {
            // The second lambda handles address taps: a non-empty address becomes a geo search,
            // e.g. "Main St" gives geo:0,0?q=Main St, while an empty address is ignored.
            val gmmIntentUri = Uri.parse("geo:0,0?q=" + address)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Limits resolution to that single package instead of letting the system offer any app
            // that handles the URI.
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contacts
    }

    /**
     * The title depends on caseType: 5 gives the professionals header and anything else, including
     * the default 4, the foster title; the menu lists are passed as copies.
     */
    override fun createToolbarConfig(): MenuItemConfig {
        val title = when (caseType) {
            5 -> getString(R.string.professionals_header_professionals)
            else -> getString(R.string.toolbar_foster)
        }
        return MenuItemConfig(
            R.id.toolbar_title,
            title,
            R.menu.toolbar_menu_add,
            ArrayList(menuIds),
            ArrayList(menuListeners),
            false,
            null
        )
    }

    /**
     * Stays 0 when the fragment has no arguments; onCreate sets it to 4, the contacts case, when
     * arguments exist without the key.
     */
    private var caseType = 0
    /**
     * Sort key set in onViewCreated and reused by onActivityResult, so it must be set before any
     * result arrives.
     */
    private lateinit var orderParam: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The add item id and its listener are appended to the two lists at matching positions.
        menuIds.add(R.id.menu_plus)
        menuListeners.add(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(p0: MenuItem?): Boolean {
                startActivityForResult(
                    ProfessionalActivity.createIntentForStatus(
                        activity!!,
                        caseType
                    ),
                    1
                )
                // Reports the click as not consumed, after the activity has already been started.
                return false
            }
        })
        super.onViewCreated(view, savedInstanceState)

        orderParam = "companyName"
        (presenter as ContactsPresenter).loadContacts(orderParam)

        // The empty state shows until the presenter's success callback calls showEmptyState with
        // the real emptiness of the list.
        showEmptyState(true)

        requireView().findViewById<RecyclerView>(R.id.recycler).run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ContactsFragment.adapter
        }

        // The empty-state add button starts the same flow as the toolbar plus item.
        requireView().findViewById<RelativeLayout>(R.id.button_add).setOnClickListener {
            startActivityForResult(
                ProfessionalActivity.createIntentForStatus(activity!!, caseType),
                1
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // caseType must be set here, before onViewCreated and createToolbarConfig read it.
            caseType = it.getInt("CASE_TYPE", 4)
        }
    }

    override fun beforeInflate() {
        // Resolves the component registered for this fragment class; when none is found, injection
        // is skipped.
        val component = activity!!.run {
            AppHelpers.resolveComponent<ContactContract>(
                activity!!,
                ContactsFragment::class.java
            )
        }
        component?.inject(this)
        (presenter as MvpPresenter<HomeScreenComponent>).attachView(this)
    }

    /**
     * Detaches the presenter before removing the component stored under this fragment class, the
     * counterpart of resolveComponent in beforeInflate.
     */
    override fun onDestroyView() {
        ((presenter as MvpPresenter<*>)).detachView()
        activity!!.run {
            AppHelpers.removeComponent(
                activity!!,
                ContactsFragment::class.java
            )
        }
        super.onDestroyView()
    }

    /**
     * Shows either the empty layout or the main layout, never both: true shows empty_layout and
     * hides main_layout and the toolbar's first menu item. A caseType of 4 gives the contacts
     * texts; any other value gives the professional description.
     */
    fun showEmptyState(show: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }

        requireView().findViewById<RelativeLayout>(R.id.main_layout).visibility = if (!show) {
            View.VISIBLE
        } else {
            View.GONE
        }

        requireView().findViewById<TextView>(R.id.text_welcome).text =
                if (caseType == 4) getString(R.string.contacts_add) else getString(R.string.professionals_add_description)

        requireView().findViewById<TextView>(R.id.button_add_text).text =
                if (caseType == 4) getString(R.string.contacts_add_button) else getString(R.string.professionals_add_description)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar_title)
        // Requires the toolbar menu to hold at least one item by the time this runs.
        val menuItem = toolbar.menu.getItem(0)
        menuItem.isVisible = !show
    }

    override fun hideProgress() = detachView()

    /** The views are looked up on the fragment's view each time; nothing is cached. */
    override fun clearViews() {
    }

    override fun destroy() {
    }

    companion object {

        /**
         * Puts the case type in the arguments under CASE_TYPE, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(caseType: Int): ContactsFragment {
            return ContactsFragment().apply {
                val bundle = Bundle()
                bundle.putInt("CASE_TYPE", caseType)

                arguments = bundle
            }
        }

    }

    /**
     * Only request code 1 with RESULT_OK reloads using the stored sort key; a cancelled
     * ProfessionalActivity leaves the list unchanged. showEmptyState(false) shows the list at
     * once, and the load callback sets the empty state again from the returned list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            (presenter as ContactsPresenter).loadContacts(orderParam)
            showEmptyState(false)
        }
    }

}
