/*
 * Shows the change-shelters screen as a toolbar fragment whose apply item is handled by
 * ApplyMenuItemListener. onAttach and onStart set the host, and onStart injects the presenter
 * through a component looked up for this class and attaches the view. onStop clears the host,
 * detaches the presenter and removes the component. viewCache is shared with the listener and
 * cleared when the view is destroyed.
 */
package app.cages.shelter.changer

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.feed.di2.MedicationScreenContract
import app.feature.profile.menu.ProfileFragment
import app.ui.base.BaseToolbarFragment
import app.ui.base.AppointmentRouter as FragmentOwner
import app.ui.menu.MenuItemConfig
import app.util.helpers.AppHelpers
import com.tordavik.cages.alarm.R
import g0.u.w

class ChangeSheltersFragment : BaseToolbarFragment(), FeedView {
    lateinit var presenter: FeedPresenter
    private var host: FragmentOwner? = null
    var viewCache: HashMap<Int, View?>? = null

    companion object {
        @JvmStatic
        fun newInstance(): ChangeSheltersFragment {
            return ChangeSheltersFragment()
        }
    }

    override fun onStop() {
        host = null
        presenter.detachView()
        // Because the component is removed here, the next onStart resolves it again.
        AppHelpers.removeComponent(activity!!, ChangeSheltersFragment::class.java)
        super.onStop()
    }

    override fun setupComponent() {
        val component = AppHelpers.resolveComponent(activity!!, ChangeSheltersFragment::class.java) as MedicationScreenContract?
        component?.inject(this)
        presenter.attachView(this)
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    /**
     * onStop drops the component, so it is looked up again on every start.
     */
    override fun onStart() {
        super.onStart()
        // The host is set again here because onStop cleared it.
        host = context as FragmentOwner?
        setupComponent()
    }

    override fun hideLoading() {
        detachView()
    }

    override fun destroy() {
    }

    override fun createToolbarConfig(): MenuItemConfig {
        // The list starts with -1, followed by the inherited ids.
        val menuIds = AppHelpers.newList(-1)
        val menuListeners = ArrayList<MenuItem.OnMenuItemClickListener>()
        menuIds.addAll(super.menuIds)
        menuListeners.addAll(super.menuListeners)
        return MenuItemConfig(
        R.id.toolbar_title,
                R.string.str_change_shelters,
                R.menu.toolbar_menu_apply,
                menuIds,

                menuListeners,
                 true,
                 View.OnClickListener { v ->
                     activity?.let { w.a(it) };
                     // The host is null after onStop, and then navigation is skipped.
                     host?.showFragment(ProfileFragment.newInstance(4)) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each view creation adds another id and listener to the inherited lists.
        menuIds.add(R.id.menu_apply)
        menuListeners.add(ApplyMenuItemListener(this));
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        // This cast is non-null, whereas the one in onStart allows null.
        host = context as FragmentOwner
        super.onAttach(context)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_change_shelters
    }
}
