/*
 * Opens a medical condition screen for adding or viewing: addIntent stores StartParam.ADD with a
 * pet title, and viewIntent stores StartParam.VIEW with a condition id and the title. onCreate
 * hosts one MedicalConditionDetailFragment. It passes 1 and no id for add, or 2 and the stored id
 * for view.
 */
package com.tordavik.cages.presentation.health.medication.condition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.medical.condition.detail.MedicalConditionDetailFragment
import app.ui.base.BaseActivity

class MedConditionActivity : BaseActivity() {
    companion object MedConditionNavigator {
        private const val START = "start"
        private const val PARAM_TITLE = "com.tordavik.cages.presentation.pets.add_med_condition_flow.MedConditionActivity.PARAM_TITLE"
        private const val PARAM_SRC = "com.tordavik.cages.presentation.pets.add_med_condition_flow.MedConditionActivity.PARAM_SRC"

        /** The factory of this screen's intents, as the conditions list names it. */
        @JvmStatic
        val navigator: MedConditionNavigator get() = this
        @JvmStatic
        fun addIntent(context: Context, petTitle: String): Intent = Intent(context, MedConditionActivity::class.java).apply {
            putExtra(START, StartParam.ADD)
            putExtra(PARAM_TITLE, petTitle)
        }
        @JvmStatic
        fun viewIntent(context: Context, id: String, petTitle: String): Intent = Intent(context, MedConditionActivity::class.java).apply {
            putExtra(START, StartParam.VIEW)
            putExtra(PARAM_SRC, id)
            putExtra(PARAM_TITLE, petTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent?.extras?.get(PARAM_TITLE).toString()
        // StartParam here is this package's own enum, not the incident one, so only intents built
        // by this navigator match these branches. Anything else leaves the screen without a
        // fragment.
        when (intent?.extras?.get(START)) {
            StartParam.ADD -> replaceFragment(MedicalConditionDetailFragment.newInstance(1, null, title))
            StartParam.VIEW -> replaceFragment(MedicalConditionDetailFragment.newInstance(2, intent?.extras?.get(PARAM_SRC).toString(), title))
            else -> {}
        }
    }
}
