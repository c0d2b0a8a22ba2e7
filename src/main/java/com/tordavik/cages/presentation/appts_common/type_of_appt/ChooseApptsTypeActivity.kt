/*
 * Hosts a ChooseOrganizationFragment built from the calendar type and array id extras of the
 * launching intent, which newIntent creates.
 */
package com.tordavik.cages.presentation.appts_common.type_of_appt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.telbetra.picker.ChooseOrganizationFragment
import app.ui.base.BaseActivity
import kotlin.jvm.JvmStatic

class ChooseApptsTypeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null extra becomes the string "null" here, because toString is called on a
        // nullable value.
        val calendarTypeArg = intent?.extras?.get(ARG_CALENDAR_TYPE).toString()
        // newIntent never puts this key, so an intent built by it yields 0 here.
        val arrayIdArg = intent?.extras?.getInt(KEY_PARAM_ARRAY_ID)
        replaceFragment(ChooseOrganizationFragment.newInstance(calendarTypeArg, arrayIdArg))
    }

    companion object {
        private const val ARG_CALENDAR_TYPE = "calendarTypeArg"
        private const val KEY_PARAM_ARRAY_ID = "arrayIdArg"
        @JvmStatic
        fun newIntent(context: Context, calendarType: String?): Intent {
            val intent = Intent(context, ChooseApptsTypeActivity::class.java)
            intent.putExtra(ARG_CALENDAR_TYPE, calendarType)
            return intent
        }
    }
}
