/*
 * Shows a selectable list of appointment types on a toolbar screen with an apply menu item, and a
 * back key that closes the screen. Injection resolves a component and attaches this fragment to
 * the presenter. onViewCreated then sets up the list and calls presenter.destroy(), which loads
 * the items and passes them back through setItems. Row taps go to
 * ChooseOrganizationPresenter.selectItem, which updates selection flags and notifies the changed
 * rows on this fragment's adapter.
 */
package app.telbetra.picker

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.telbetra.confirm.ApptTypeAdapter
import app.telbetra.picker.di.ApptTypeContract
import app.resources.ResourceIds
import app.ui.base.BackKeyListener
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.ApptsTypeItem

class ChooseOrganizationFragment : BaseToolbarFragment(), ApptsTypePresenter {

    lateinit var presenter: ApptsTypeView

    /**
     * The adapter exists as soon as the fragment does, but its lambda reads presenter only on a
     * tap.
     */
    val adapter = ApptTypeAdapter { index ->
        (presenter as ChooseOrganizationPresenter).selectItem(
                index
        )
    }

    override fun onDestroyView() {
        // Removes the component keyed by this fragment class, which pairs with resolveComponent in
        // inject.
        AppHelpers.removeComponent(
                activity!!, "activity!!", activity!!,
                ChooseOrganizationFragment::class.java
        )
        super.onDestroyView()
    }

    /**
     * Injection must happen before presenter is read, so it runs before the layout is inflated; if
     * no component resolves, the lateinit presenter throws on first use.
     */
    override fun inject() {
        val component = AppHelpers.resolveComponent(
                activity!!, "activity!!", activity!!,
                ChooseOrganizationFragment::class.java
        ) as ApptTypeContract?
        component?.inject(this@ChooseOrganizationFragment)
        presenter.attachView(this@ChooseOrganizationFragment)
    }

    override fun getLayoutId(): Int = R.layout.fragment_choose_organization

    override fun createToolbarConfig(): MenuItemConfig = MenuItemConfig(
            R.id.toolbar_title, getString(
            R.string.str_choose_type_of_appts
    ), R.menu.toolbar_menu_apply,
            AppHelpers.newList(-1).apply {
                addAll(menuIds)
            } as List<Int>,
            ArrayList<MenuItem.OnMenuItemClickListener>().apply {
                addAll(
                        menuListeners
                )
            },
            true,
            View.OnClickListener {
                // The navigation click finishes the hosting activity only while the presenter
                // still has a view attached.
                val attachedView = (presenter as ChooseOrganizationPresenter).view
                if (attachedView != null) {
                    (attachedView as BaseFragment).activity?.finish()
                }
            }
    )

    override fun onViewCreated(
        v: View,
        s: Bundle?
    ) {
        // createToolbarConfig copies menuIds and menuListeners, so these entries are added before
        // super.onViewCreated runs.
        menuIds.add(R.id.menu_apply)
        menuListeners.add(ApptsTypeMenuItemListener(this@ChooseOrganizationFragment))
        super.onViewCreated(v, s)
        // The root view takes focus so that its key listener receives the back key.
        v.isFocusableInTouchMode = true
        v.requestFocus()
        v.setOnKeyListener(BackKeyListener {
            (presenter as ChooseOrganizationPresenter).closeScreen()
        })

        val recyclerView = requireView().findViewById<RecyclerView>(ResourceIds.rv_organizations)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        val rv = requireView().findViewById<RecyclerView>(ResourceIds.rv_organizations)
        rv.adapter = adapter
        // This presenter call is what reads the fragment arguments and starts loading the list.
        presenter.destroy()
    }

    /**
     * Replaces the whole list and redraws every row; single selection changes go through
     * notifyItemChanged in the presenter instead.
     */
    fun setItems(items: List<ApptsTypeItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /** The views are looked up on the fragment's view each time; nothing is cached. */
    override fun clearViews() {
    }

    override fun destroy() {
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(
            calendarType: String?,
            arrayId: Int?
        ): app.telbetra.picker.ChooseOrganizationFragment {
            // Keys must match the ones ChooseOrganizationPresenter reads. A null arrayId leaves
            // its key out, which the presenter reads as 0 and then loads from the repository.
            return app.telbetra.picker.ChooseOrganizationFragment().apply {
                arguments = Bundle().apply {
                    putString("argCalendarType", calendarType)
                    if (arrayId != null) {
                        putInt("arrayIdArg", arrayId)
                    }
                }
            }
        }
    }
}
