/*
 * Shows a list of help entries that arrive as a JSON string argument. newInstance stores the JSON
 * in the arguments, and onCreate copies it into helpItemsJson. onViewCreated runs afterwards,
 * parses the JSON with Gson into HelpItem objects and hands them to a HelpAdapter on
 * rv_helps_list. Both toolbar navigation and the back key finish the activity.
 */
package app.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BackKeyListener
import app.ui.base.BaseToolbarFragment
import app.ui.menu.MenuItemConfig
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import g0.u.w
import kotlinx.android.synthetic.main.fragment_test.*

class HelpFragment : BaseToolbarFragment() {
    override fun getLayoutId() = R.layout.fragment_test

    override fun createToolbarConfig(): MenuItemConfig {
        return MenuItemConfig(
            R.id.toolbar_title, R.string.str_profile_main_help, -1, arrayListOf(-1), arrayListOf<MenuItem.OnMenuItemClickListener>(),
            true, View.OnClickListener {
                if (activity != null) {
                    w.a(activity!!)
                }
                activity?.finish()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener(
            {
                activity?.finish()
            }
        ))

        // The JSON must be an array whose objects use the keys title and body. For example,
        // [{"title":"A","body":"B"}] yields one row titled A with content B, and a missing key
        // leaves that property null.
        val helpItems = helpItemsJson?.let { Gson().fromJson(it, Array<HelpItem>::class.java).toMutableList() }
        val helpAdapter = HelpAdapter()

        // With no argument, the adapter keeps its empty list and the screen shows no rows.
        if (helpItems != null) {
            helpAdapter.items = helpItems
        }

        val recyclerView = rv_helps_list
        recyclerView.layoutManager = LinearLayoutManager(activity!!)
        recyclerView.adapter = helpAdapter
    }

    private var helpItemsJson: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helpItemsJson = arguments?.getString(ARG_HELP_ITEMS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {
    }

    override fun destroy() {
    }

    companion object {
        const val ARG_HELP_ITEMS = "com.tordavik.cages.presentation.more.more_common.help_screen.HelpFragment.ARG_HELP_ITEMS"
        @JvmStatic
        fun newInstance(helpItemsJsonPrm: String) = HelpFragment().also { it.arguments = Bundle().apply { putString(
            ARG_HELP_ITEMS, helpItemsJsonPrm) } }
    }
}
