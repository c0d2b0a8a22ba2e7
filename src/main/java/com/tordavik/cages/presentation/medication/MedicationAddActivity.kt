package com.tordavik.cages.presentation.medication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.list.MedicationDetailFragment
import app.ui.base.BaseActivity

/**
 * Hosts the medication form in add mode for the current animal (from its medication list's set-up
 * button); saving closes it with RESULT_OK.
 */
class MedicationAddActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun newIntent(activity: Activity): Intent = Intent(activity, MedicationAddActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so the restored form keeps what was typed.
        if (savedInstanceState == null) {
            replaceFragment(MedicationDetailFragment.newInstanceForCreate(false, true))
        }
    }
}
