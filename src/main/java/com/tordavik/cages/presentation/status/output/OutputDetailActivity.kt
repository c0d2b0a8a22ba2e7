/*
 * Opens the output detail fragment in add or view mode, chosen by a StartParam passed as the
 * "start" extra; view mode also carries a source string under PARAM_SRC.
 */
package com.tordavik.cages.presentation.status.output

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.output.alt.OutputDetailFragment

const val PARAM_SRC = "com.tordavik.cages.presentation.status.output_flow.OutputDetailActivity.PARAM_SRC"

class OutputDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val start = intent?.extras?.get("start")
        // Only ADD and VIEW are handled here; any other value, or no extra at all, leaves the
        // activity without a fragment.
        when (start) {
            StartParam.ADD -> replaceFragment(OutputDetailFragment.Factory.newInstance(1, null))
            StartParam.VIEW -> {
                // If PARAM_SRC is absent, toString turns the missing value into the text "null"
                // rather than a Kotlin null.
                val src = intent?.extras?.get(PARAM_SRC)
                replaceFragment(OutputDetailFragment.Factory.newInstance(2, src.toString()))
            }
        }

    }

    companion object OutputLauncher {
        @JvmStatic
        fun createAddIntent(context: Context): Intent {
            val intent = Intent(context, OutputDetailActivity::class.java)
            intent.putExtra("start", StartParam.ADD)
            return intent
        }

        @JvmStatic
        fun createViewIntent(context: Context, src: String): Intent {
            val intent = Intent(context, OutputDetailActivity::class.java)
            intent.putExtra("start", StartParam.VIEW)
            intent.putExtra(PARAM_SRC, src)
            return intent
        }
    }
}
