/*
 * Builds a plain explicit intent with listIntent, and on creation replaces the content with a new
 * TalviBexFragment.
 */
package com.tordavik.cages.presentation.hidden_pets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.talvibex.presentation.TalviBexFragment
import app.ui.base.BaseActivity

/**
 * A plain host activity for TalviBexFragment that takes no extras.
 */
class TalviBexListActivity : BaseActivity() {
    companion object TalviBexListNavigator {
        @JvmStatic
        fun listIntent(context: Context): Intent = Intent(context, TalviBexListActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replaceFragment runs on every onCreate, whether or not savedInstanceState is present.
        replaceFragment(TalviBexFragment.newInstance())
    }
}
