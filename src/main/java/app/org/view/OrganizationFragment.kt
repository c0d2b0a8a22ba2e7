/*
 * Shows an organization screen where the user can suggest an organization, pick one from a list,
 * or continue to the main screen. Each view creation injects the fragment from a component held by
 * the activity, then attaches and initialises the presenter; onDestroyView undoes both. Button
 * clicks and the back key reach the presenter through casts to OrganizationPresenter and use its
 * view to replace fragments or start activities. A picked organization comes back through
 * onActivityResult, which hands the result to the presenter to save.
 */
package app.org.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.helpers.removeComponent
import app.util.helpers.resolveComponent
import app.interest.screen.InterestFragment
import app.org.actions.OrganizationDetailsFragment
import app.ui.ViewUtils as NetworkUtils
import app.search.di.factory.OrganizationContract
import app.ui.base.BackKeyListener
import app.ui.base.BaseFragment
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.organization.list.ChooseOrganizationActivity
import javax.inject.Inject

class OrganizationFragment : BaseToolbarFragment(), SearchComponent {
    /**
     * Typed as SearchComponentBuilder, but the listeners cast it to OrganizationPresenter, so any
     * other injected implementation makes those casts throw.
     */
    @Inject
    lateinit var presenter: SearchComponentBuilder

    override fun getLayoutId() = R.layout.fragment_organization

    override fun createToolbarConfig(): MenuItemConfig =
            MenuItemConfig(R.id.toolbar_logo, -1, -1, ArrayList<Int>(), ArrayList<MenuItem.OnMenuItemClickListener>(), false, null)

    override fun attachComponent() {
        // The component is looked up by this fragment's class. If none resolves, injection is
        // skipped and the lateinit presenter throws on the next line.
        activity!!.resolveComponent<OrganizationContract>(this::class.java)?.inject(this)
        presenter.attachView(this)
        presenter.init()
    }

    /**
     * onDestroyView detaches the presenter and drops the component, so they are set up again with
     * every view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection comes first so the presenter is attached before onViewCreated wires listeners
        // that use it.
        attachComponent()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun hideProgress() {
        detachView()
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    override fun onDestroyView() {
        presenter.detachView()
        activity!!.removeComponent(this::class.java)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()

        // The root view must be focusable and focused to receive key events, so the back key
        // reaches the listener, which replaces this screen with InterestFragment.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener {
            (presenter as OrganizationPresenter).view?.let {
                (it as BaseFragment).replaceFragment(InterestFragment.newInstanceStart101())
            }
        })

        // Positions 0, 1 and 2 select the suggest, choose and continue branches in
        // ButtonClickListener.
        requireView().findViewById<RelativeLayout>(R.id.rel_btn_suggest_org).setOnClickListener(ButtonClickListener(0, this))
        requireView().findViewById<RelativeLayout>(R.id.rel_btn_choose_org).setOnClickListener(ButtonClickListener(1, this))
        requireView().findViewById<TextView>(R.id.tv_continue).setOnClickListener(ButtonClickListener(2, this))
    }

    /**
     * Results from the chooser started with request code 11 arrive here and are handled entirely
     * by the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun newInstance() = OrganizationFragment()
    }

    /**
     * A single listener class serves all three buttons; the position chooses the action, and any
     * other value does nothing.
     */
    private class ButtonClickListener(private val position: Int, private val fragment: OrganizationFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when(position) {
                0 -> (fragment.presenter as OrganizationPresenter).view?.let {
                    (it as BaseFragment).replaceFragment(OrganizationDetailsFragment.newInstance())
                }
                1 -> (fragment.presenter as OrganizationPresenter).run {
                    // When offline, a network error is shown and the chooser is not opened.
                    if (!NetworkUtils.isOnline(context)) {
                        view?.let { (it as BaseFragment).showNetworkError() }
                    } else {
                        val activity = view?.let { (it as BaseFragment).activity }
                        if (activity != null) {
                            view?.let {
                                // Request code 11 must match the check in
                                // OrganizationPresenter.onActivityResult, which receives the
                                // result through this fragment.
                                val intent = ChooseOrganizationActivity.Factory.newIntent(activity, context.getString(R.string.str_choose_an_organization))
                                (it as Fragment).startActivityForResult(intent, 11)
                            }
                        }
                    }
                }
                // Continue goes straight to the main screen without saving any organization.
                2 -> (fragment.presenter as OrganizationPresenter).navigateToMain()
            }
        }
    }
}
