package com.tordavik.cages.presentation.medication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.medication2.SetUpTimeFragment
import app.ui.base.BaseActivity

/**
 * Hosts the dose-time set-up of one medication (SetUpTimeFragment). MODEL carries the medication
 * as JSON and comes back, with its new times, in the RESULT_OK intent; CASE_TYPE 2 only shows the
 * times.
 */
class MedicationActivity : BaseActivity() {
    companion object {
        private const val MODEL = "MODEL"
        private const val CASE_TYPE = "CASE_TYPE"

        @JvmStatic
        fun newIntent(activity: Activity, modelJson: String?, caseType: Int): Intent =
            Intent(activity, MedicationActivity::class.java).apply {
                putExtra(MODEL, modelJson)
                putExtra(CASE_TYPE, caseType)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first start: after recreation the fragment manager restores the fragment, and
        // replacing it again would lose its state.
        if (savedInstanceState == null) {
            // A missing MODEL becomes an empty string; a missing CASE_TYPE defaults to 1.
            val model = intent.getStringExtra(MODEL) ?: ""
            replaceFragment(SetUpTimeFragment.newInstance(model, intent.getIntExtra(CASE_TYPE, 1), false))
        }
    }
}
