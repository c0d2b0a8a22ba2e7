/*
 * Carries one string under MODEL from forModel into onCreate, which passes it to
 * FosterMainFragment.newInstance to build the only fragment of this activity.
 */
package com.tordavik.cages.presentation.hidden_pets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.main.foster.FosterMainFragment
import app.ui.base.BaseActivity

class HiddenPetDetailActivity : BaseActivity() {
    companion object HiddenPetDetailNavigator {
        private const val MODEL = "MODEL"

        @JvmStatic
        fun forModel(context: Context, model:String): Intent = Intent(context, HiddenPetDetailActivity::class.java).apply {
            putExtra(MODEL, model)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra yields null for an intent without MODEL, and that null is passed on
        // unchanged.
        val source = intent.getStringExtra(MODEL)
        replaceFragment(FosterMainFragment.newInstance(source))
    }
}
