/*
 * Starts the main screen in one of two modes. The companion's builders store 1 or 2 under
 * ARG_MODE, and onCreate reads that integer into mode. It then hosts MainFragment's owner instance
 * for 1 or its foster instance for 2, and any other integer is logged through the aliased Log2 and
 * shown as mode 1.
 */
package com.tordavik.cages.presentation.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.main.MainFragment
import app.ui.base.BaseActivity
import app.log.Log as Log2

class MainActivity : BaseActivity() {

    companion object MainNavigator {
        private const val ARG_MODE = "com.tordavik.cages.presentation.main.MainActivity.ARG_MODE"

        @JvmStatic
        fun intentForMode1(context: Context): Intent = Intent(context, MainActivity::class.java).apply {
            putExtra(ARG_MODE, 1)
        }

        @JvmStatic
        fun intentForMode2(context: Context): Intent = Intent(context, MainActivity::class.java).apply {
            putExtra(ARG_MODE, 2)
        }
    }
    /**
     * Holds the mode read in onCreate, and stays 0 until that read happens.
     */
    private var mode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mode = intent?.extras?.get(ARG_MODE) as Int
        when (mode) {
            1 -> replaceFragment(MainFragment.newOwnerInstance())
            2 -> replaceFragment(MainFragment.newFosterInstance())
            else -> {
                // Unexpected mode: report it and fall back to the mode 1 screen
                Log2.log("mode = $mode")
                replaceFragment(MainFragment.newOwnerInstance())
            }
        }
    }
}
