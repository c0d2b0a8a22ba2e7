/*
 * Hosts the organization picker screen. onCreate resolves a component that injects the presenter,
 * then attaches this fragment to it. onViewCreated then registers the apply item and its listener,
 * routes the back key and toolbar close to closeScreen, binds the RecyclerView to
 * organizationAdapter, and calls presenter.destroy(), which starts the organization load. The
 * presenter field is first used in onCreate, so injection must finish before attachView.
 */
package app.detail.di2

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.di.factory.ResultListener
import app.resources.ResourceIds
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import app.log.Log as Log2
import com.tordavik.cages.alarm.R
import java.util.ArrayList
import javax.inject.Inject

class ChooseOrganizationFragment : BaseToolbarFragment(), DetailComponent {

    @Inject
    lateinit var presenter: DetailComponentBuilder
    val organizationAdapter: OrganizationAdapter = OrganizationAdapter()

    override fun createToolbarConfig(): MenuItemConfig {
        val toolbarIds = AppHelpers.newList(-1)
        val menuListeners: MutableList<MenuItem.OnMenuItemClickListener> = ArrayList()
        val menuId: Int = R.menu.toolbar_menu_apply
        // The default owner title is used when there are no arguments or when newInstance stored a
        // null title.
        val title = arguments?.getString("com.tordavik.cages.presentation.organization.list.ChooseOrganizationFragment.ARG_TITLE") ?: getString(R.string.toolbar_owner)
        // menuIds and menuListeners are inherited lists; onViewCreated appends the apply item and
        // its listener to them, and they are copied here.
        toolbarIds.addAll(menuIds)
        menuListeners.addAll(this.menuListeners)
        return MenuItemConfig(
            R.id.toolbar_title,
            title,
            menuId,
            toolbarIds,
            menuListeners,
            true
        ) { (presenter as ChooseOrganizationPresenter).closeScreen() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuIds.add(R.id.menu_apply)
        menuListeners.add(
            ApplyMenuItemListener(
                this
            )
        )
        super.onViewCreated(view, savedInstanceState)
        // The view must be focusable and focused so the key listener receives the back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()

        // Set an OnKeyListener to handle key events
        view.setOnKeyListener(BackKeyListener {
            (presenter as ChooseOrganizationPresenter).closeScreen()
        })
        view.findViewById<RecyclerView>(ResourceIds.rv_organizations).layoutManager =
            LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(ResourceIds.rv_organizations).adapter =
            organizationAdapter

        // On ChooseOrganizationPresenter this call does not tear anything down. It shows a loading
        // message and starts the Firestore fetch that fills organizationAdapter, so the adapter
        // must already be attached above.
        presenter.destroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is not attached to an activity when onCreate runs.
        val hostActivity = activity!!
        val listener = AppHelpers.resolveComponent(
            hostActivity,
            "activity!!",
            hostActivity,
            ChooseOrganizationFragment::class.java
        ) as ResultListener?
        listener?.inject(this)
        presenter.attachView(this)
        Log2.log("presenter = $presenter")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_organization
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    companion object ChooseOrganizationFragmentFactory {
        @JvmStatic
        fun newInstance(title: String?): ChooseOrganizationFragment {
            // The title goes under the same ARG_TITLE key that createToolbarConfig reads.
            val fragment = ChooseOrganizationFragment()
            val args = Bundle()
            args.putString(
                "com.tordavik.cages.presentation.organization.list.ChooseOrganizationFragment.ARG_TITLE",
                title
            )
            fragment.arguments = args
            return fragment
        }
    }
}
