/*
 * Hosts FosterMainFragment and hands an appointment back to the caller when the user leaves. The
 * OpenPage in the launch intent decides whether the fragment is built plainly or with a model
 * string. setAppointment records the appointment that onBackPressed returns as the result.
 */
package com.tordavik.cages.presentation.fosters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.feature.pets.tabs.FosterMainFragment
import com.tordavik.cages.data.models.PetAppointment

class MainFosterActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, MainFosterActivity::class.java)
            intent.putExtra("CASE_TYPE", OpenPage.DETAILS)
            return intent
        }
    }

    private var appointment: PetAppointment? = null

    fun setAppointment(appt: PetAppointment?) {
        appointment = appt
    }

    override fun onBackPressed() {
        // The result is RESULT_OK even when no appointment was set, and in that case the result
        // intent is null.
        setResult(Activity.RESULT_OK, appointment?.toIntent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra must be present, because casting a missing value to the non-null OpenPage
        // throws.
        val openPage = intent.getSerializableExtra("CASE_TYPE") as OpenPage

        when (openPage) {
            OpenPage.DETAILS -> replaceFragment(FosterMainFragment.newInstance())
            OpenPage.SET_UP_APPTS -> {
                val model = intent.getStringExtra("MODEL")

                replaceFragment(FosterMainFragment.newInstanceWithModel(model))
            }
        }
    }

}
