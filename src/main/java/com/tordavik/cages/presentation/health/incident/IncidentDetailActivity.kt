/*
 * Opens an incident screen in one of two ways: addIntent tags the intent with StartParam.ADD and a
 * pet title, and viewIntent tags it with StartParam.VIEW, an incident id and the title. onCreate
 * reads the tag back and hosts one IncidentDetailFragment. It passes 1 and no id for add, or 2 and
 * the stored id for view.
 */
package com.tordavik.cages.presentation.health.incident

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.incident.detail.IncidentDetailFragment
import app.ui.base.BaseActivity

class IncidentDetailActivity : BaseActivity() {
    companion object IncidentDetailNavigator {
        private const val START = "start"
        private const val PARAM_TITLE = "com.tordavik.cages.presentation.pets.add_incident_flow.IncidentDetailActivity.PARAM_TITLE"
        private const val PARAM_SRC = "com.tordavik.cages.presentation.pets.add_incident_flow.IncidentDetailActivity.PARAM_SRC"

        /** The factory of this screen's intents, as the incident list names it. */
        @JvmStatic
        val navigator: IncidentDetailNavigator get() = this
        @JvmStatic
        fun addIntent(context: Context, petTitle: String): Intent = Intent(context, IncidentDetailActivity::class.java).apply {
            putExtra(START, StartParam.ADD)
            putExtra(PARAM_TITLE, petTitle)
        }
        @JvmStatic
        fun viewIntent(context: Context, id: String, petTitle: String): Intent = Intent(context, IncidentDetailActivity::class.java).apply {
            putExtra(START, StartParam.VIEW)
            putExtra(PARAM_SRC, id)
            putExtra(PARAM_TITLE, petTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent?.extras?.get(PARAM_TITLE).toString()
        // The enum travels as a Serializable extra, and a deserialized enum resolves to the same
        // constant, so matching against StartParam works. Any other tag, or a missing one, adds no
        // fragment.
        when (intent?.extras?.get(START)) {
            StartParam.ADD -> replaceFragment(IncidentDetailFragment.newInstance(1, null, title))
            StartParam.VIEW -> replaceFragment(IncidentDetailFragment.newInstance(2, intent?.extras?.get(PARAM_SRC).toString(), title))
            else -> {}
        }
    }
}
