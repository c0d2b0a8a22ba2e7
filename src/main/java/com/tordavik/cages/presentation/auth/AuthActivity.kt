/*
 * Hosts the start-up InterestFragment and picks its variant from an integer start type in the
 * launch intent. The companion builds intents with either an explicit start type or the default
 * 101. onCreate maps 101 or a missing value to one fragment and 102 to another, and shows an error
 * dialog for anything else.
 */
package com.tordavik.cages.presentation.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.interest.screen.InterestFragment
import app.ui.base.BaseActivity
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R

class AuthActivity : BaseActivity() {

    companion object IntentFactory {
        private const val ARG_START_TYPE: String = "com.tordavik.cages.presentation.auth.AuthActivity.ARG_START_TYPE"

        @JvmStatic
        fun createIntentWithStartType(context: Context, startType: Int): Intent {
            return Intent(context, AuthActivity::class.java).apply {
                putExtra(ARG_START_TYPE, startType)
            }
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AuthActivity::class.java).apply {
                putExtra(ARG_START_TYPE, 101)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mAuth = FirebaseAuth.getInstance()

        // A missing extra reads as 0 and is treated like 101. For example,
        // createIntentWithStartType(context, 103) falls through to the error dialog.
        when (intent?.getIntExtra(ARG_START_TYPE, 0)) {
            101, 0 -> replaceFragment(InterestFragment.newInstanceStart101())

            102 -> replaceFragment(InterestFragment.newInstanceStart102())

            else -> showDialog(getString(R.string.str_error_something_went_wrong), "Error code: 075")
        }

    }


}
