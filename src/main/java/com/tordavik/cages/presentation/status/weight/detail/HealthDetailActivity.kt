/*
 * Opens the health detail fragment in one of four modes chosen by the StartParam "start" extra:
 * add or view, each in a plain or pet form. The companion builds one intent per mode. Both view
 * intents add a source string under PARAM_SRC, which onCreate passes on to the fragment.
 */
package com.tordavik.cages.presentation.status.weight.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.health.detail.HealthDetailFragment

const val PARAM_SRC = "com.tordavik.cages.presentation.status.weight_flow.HealthDetailActivity.PARAM_SRC"

class HealthDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val start = intent?.extras?.get("start")
        // StartParam here is this package's enum, not the output one; pet modes pass true as the
        // fragment's second argument and the others pass false.
        when (start) {
            // Add modes pass 1 and no source, while view modes pass 2 and the source string.
            StartParam.ADD -> replaceFragment(
                HealthDetailFragment.newInstance(
                    1, false, null)
            )
            StartParam.VIEW -> {
                // If PARAM_SRC is absent, toString turns the missing value into the text "null".
                val src = intent?.extras?.get(PARAM_SRC)
                replaceFragment(
                    HealthDetailFragment.newInstance(
                        2, false, src.toString())
                )
            }
            StartParam.ADD_PET -> replaceFragment(
                HealthDetailFragment.newInstance(
                    1, true, null)
            )
            StartParam.VIEW_PET -> {
                val src = intent?.extras?.get(PARAM_SRC)
                replaceFragment(
                    HealthDetailFragment.newInstance(
                        2, true, src.toString())
                )
            }
        }

    }

    /**
     * Each factory pairs one StartParam with the same "start" key that onCreate reads, so the key
     * must match on both sides.
     */
    companion object HealthLauncher {
        @JvmStatic
        fun createAddIntent(context: Context): Intent {
            val intent = Intent(context, HealthDetailActivity::class.java)
            intent.putExtra("start", StartParam.ADD)
            return intent
        }

        @JvmStatic
        fun createAddPetIntent(context: Context): Intent {
            val intent = Intent(context, HealthDetailActivity::class.java)
            intent.putExtra("start", StartParam.ADD_PET)
            return intent
        }

        @JvmStatic
        fun createViewIntent(context: Context, src: String): Intent {
            val intent = Intent(context, HealthDetailActivity::class.java)
            intent.putExtra("start", StartParam.VIEW)
            intent.putExtra(PARAM_SRC, src)
            return intent
        }

        @JvmStatic
        fun createViewPetIntent(context: Context, src: String): Intent {
            val intent = Intent(context, HealthDetailActivity::class.java)
            intent.putExtra("start", StartParam.VIEW_PET)
            intent.putExtra(PARAM_SRC, src)
            return intent
        }
    }
}
