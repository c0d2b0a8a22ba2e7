/*
 * Opens the appointment info screen. createIntent packs a model string and an integer case type
 * into the launch intent, and onCreate reads both back and shows an ApptInfoFragment built from
 * them.
 */
package com.tordavik.cages.presentation.appts_detail.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.appts.info.ApptInfoFragment
import app.ui.base.BaseActivity

class ApptsInfoActivity : BaseActivity() {

    companion object {

        /**
         * These extra keys are private, so createIntent is the only way to build a launch intent
         * that onCreate can read.
         */
        private const val MODEL = "MODEL"
        private const val CASE_TYPE = "CASE_TYPE"

        @JvmStatic
        fun createIntent(model: String, context: Context, caseType: Int): Intent {
            val intent = Intent(context, ApptsInfoActivity::class.java)
            intent.putExtra(MODEL, model)
            intent.putExtra(CASE_TYPE, caseType)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val model = intent?.extras?.getString(MODEL) ?: ""
        // Falls back to case type 4 when no extras were passed
        val caseType = intent?.extras?.getInt(CASE_TYPE) ?: 4

        replaceFragment(ApptInfoFragment.newInstance(model, caseType))
    }


}
