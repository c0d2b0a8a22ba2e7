/*
 * Shows the pet pager, or the pet detail form built with 1 and null when the ADD extra is true,
 * and makes that choice only on a first creation. setAppointment keeps the newest appointment and
 * replaces any earlier one. Back then finishes with RESULT_OK, carrying that appointment's intent,
 * or no data when none was set.
 */
package com.tordavik.cages.presentation.pets.pager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.animal.edit.PetDetailFragment
import app.pets.pager.PetPagerFragment
import app.ui.base.BaseActivity
import com.tordavik.cages.data.models.PetAppointment

/**
 * The selected pet's pager, or the empty pet form when started with newAddIntent.
 */
class MainPetActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ADD = "ADD"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MainPetActivity::class.java)

        @JvmStatic
        fun newAddIntent(context: Context): Intent =
            Intent(context, MainPetActivity::class.java).putExtra(EXTRA_ADD, true)
    }

    /** The appointment saved last in the pager; back returns it with RESULT_OK. */
    private var appointment: PetAppointment? = null

    fun setAppointment(appt: PetAppointment?) {
        appointment = appt
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, appointment?.toIntent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the shown fragment itself, and replacing it
        // again here would discard that restored fragment's state.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra(EXTRA_ADD, false)) {
                replaceFragment(PetDetailFragment.newInstance(1, null))
            } else {
                replaceFragment(PetPagerFragment.newInstance())
            }
        }
    }
}
