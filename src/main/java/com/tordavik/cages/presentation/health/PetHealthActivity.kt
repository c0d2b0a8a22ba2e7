/*
 * Builds launch intents that tag PetHealthActivity with an integer case from 0 to 7, and on
 * creation turns that case into one list fragment that it hands to setPresenter. The companion's
 * intentForCaseN builders write the number under CASE_TYPE, the named builders simply forward to
 * them, and onCreate reads the number back with a default of 0. Back navigation pops the fragment
 * back stack until at most one entry is left, then closes the activity with RESULT_OK.
 */
package com.tordavik.cages.presentation.health

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.detail.view.SurgeriesListFragment
import app.health.list.HealthListFragment
import app.incident.list.IncidentListFragment
import app.list.view.VaccinationListFragment
import app.medical.list.MedicalConditionsFragment
import app.medication.MedicationListFragment
import app.search.view.SpecVisitListFragment
import app.ui.base.BaseActivity
import app.ui.base.BaseToolbarFragment
import jaldaria.list.ui.JaldaRiaListFragment

class PetHealthActivity : BaseActivity() {
    companion object PetHealthNavigator {
        private const val CASE_TYPE = "CASE_TYPE"

        /**
         * Each builder makes an explicit intent for this activity. Its number must match a branch
         * of the when in onCreate, so adding a case means editing both places.
         */
        @JvmStatic
        fun intentForCase0(context: Context): Intent = Intent(context, PetHealthActivity::class.java).apply {
            putExtra(CASE_TYPE, 0)
        }
        @JvmStatic
        fun intentForCase1(context: Context): Intent = Intent(context, PetHealthActivity::class.java).apply {
            putExtra(CASE_TYPE, 1)
        }
        @JvmStatic
        fun intentForCase2(context: Context): Intent = Intent(context, PetHealthActivity::class.java).apply {
            putExtra(CASE_TYPE, 2)
        }
        @JvmStatic
        fun intentForCase3(context: Context): Intent = Intent(context, PetHealthActivity::class.java).apply {
            putExtra(CASE_TYPE, 3)
        }
        @JvmStatic
        fun intentForCase4(context: Context): Intent = Intent(context, PetHealthActivity::class.java).apply {
            putExtra(CASE_TYPE, 4)
        }
        @JvmStatic
        fun intentForCase5(context: Context): Intent = Intent(context, PetHealthActivity::class.java).apply {
            putExtra(CASE_TYPE, 5)
        }
        @JvmStatic
        fun intentForCase6(context: Context): Intent = Intent(context, PetHealthActivity::class.java).apply {
            putExtra(CASE_TYPE, 6)
        }
        @JvmStatic
        fun intentForCase7(context: Context): Intent = Intent(context, PetHealthActivity::class.java).apply {
            putExtra(CASE_TYPE, 7)
        }

        // The pet health menu's names for the eight cases.
        @JvmStatic
        fun vetVisitsIntent(context: Context): Intent = intentForCase0(context)
        @JvmStatic
        fun surgeriesIntent(context: Context): Intent = intentForCase1(context)
        @JvmStatic
        fun vaccinationIntent(context: Context): Intent = intentForCase2(context)
        @JvmStatic
        fun medicationsIntent(context: Context): Intent = intentForCase3(context)
        @JvmStatic
        fun incidentsIntent(context: Context): Intent = intentForCase4(context)
        @JvmStatic
        fun medicalConditionsIntent(context: Context): Intent = intentForCase5(context)
        @JvmStatic
        fun specialistVisitIntent(context: Context): Intent = intentForCase6(context)
        /**
         * weightIntent goes through case 7, which onCreate maps to
         * HealthListFragment.newInstance(2).
         */
        @JvmStatic
        fun weightIntent(context: Context): Intent = intentForCase7(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An intent without the extra reads as 0, so it opens the same JaldaRiaListFragment as
        // vetVisitsIntent.
        val type = intent.getIntExtra(CASE_TYPE, 0)
        val presenter: BaseToolbarFragment = when (type) {
            1 -> SurgeriesListFragment.newInstance()
            2 -> VaccinationListFragment.create()
            3 -> MedicationListFragment.newInstance(2)
            4 -> IncidentListFragment.newInstance()
            5 -> MedicalConditionsFragment.create()
            6 -> SpecVisitListFragment.newInstance()
            7 -> HealthListFragment.newInstance(2)
            // Case 0 and any number outside 1 to 7, such as 8 or -1, both fall to
            // JaldaRiaListFragment, so every case value ends with a fragment being set.
            0 -> JaldaRiaListFragment.newInstance()
            else -> JaldaRiaListFragment.newInstance()
        }
        setPresenter(presenter)
    }

    override fun onBackPressed() {
        // For example, with two entries back pops to the first one. With one entry or none it
        // finishes the activity and reports RESULT_OK to a caller that started it for a result.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
