/*
 * Shows a DocumentViewFragment in a bare activity that is started with no extras.
 */
package com.tordavik.cages.presentation.documents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.documents.DocumentViewFragment

class DocsActivity : BaseActivity() {

    companion object IntentFactory {

        fun createIntent(context: Context): Intent {
            return Intent(context, DocsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        attachFragment(DocumentViewFragment.newInstance())
    }

}
