/*
 * Hosts the foster status fragment in an otherwise bare activity, started through the Launcher
 * intent.
 */
package com.tordavik.cages.presentation.status

import android.content.Context
import android.content.Intent
import android.os.Bundle
import timber.log.Timber
import app.ui.base.BaseActivity
import app.foster.detail.FosterStatusFragment

class StatusActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        replaceFragment(FosterStatusFragment.newInstance())
    }

    companion object Launcher {

        fun createIntent(context: Context): Intent {
            return Intent(context, StatusActivity::class.java)
        }

    }

    /**
     * Pops a fragment only when more than one back stack entry exists; with one entry or none,
     * default handling runs and the activity closes.
     */
    override fun onBackPressed() {
        Timber.d("--- StatusActivity onBackPressed")
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
}
