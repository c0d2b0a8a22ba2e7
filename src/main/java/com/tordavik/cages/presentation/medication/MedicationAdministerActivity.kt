package com.tordavik.cages.presentation.medication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.detail.MedicationsFragment
import app.medication.MedicationListFragment
import app.medication.schedule.MedicationTimeScheduleFragment
import app.ui.base.BaseActivity

/**
 * Giving medications to the current animal. Opened plainly (the status screen's medication row) it
 * lists the medications to give; with MODEL (a medication as JSON) it shows today's dose times of
 * that medication to tick off; with ANIMAL_TYPE it opens the animal's medications for adding and
 * editing (the type is the STATUS that MedicationsFragment reads: 5 a pet, else a foster).
 */
class MedicationAdministerActivity : BaseActivity() {
    companion object factory {
        private const val MODEL = "MODEL"
        private const val ANIMAL_TYPE = "ANIMAL_TYPE"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MedicationAdministerActivity::class.java)

        @JvmStatic
        fun newIntentForModel(activity: Activity, modelJson: String): Intent =
            createIntent(activity).putExtra(MODEL, modelJson)

        @JvmStatic
        fun newIntentForAnimalType(activity: Activity, type: Int): Intent =
            createIntent(activity).putExtra(ANIMAL_TYPE, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the restored fragments stay as they are.
        if (savedInstanceState != null) return
        val model = intent.getStringExtra(MODEL)
        // MODEL wins when both MODEL and ANIMAL_TYPE are set.
        when {
            model != null -> replaceFragment(MedicationTimeScheduleFragment.newInstance(model, 1))
            intent.hasExtra(ANIMAL_TYPE) -> replaceFragment(MedicationsFragment().apply {
                arguments = Bundle().apply {
                    // hasExtra was checked, so the default 5 applies only if the extra is not an
                    // Int.
                    putInt("STATUS", intent.getIntExtra(ANIMAL_TYPE, 5))
                    putBoolean("CASE_TYPE", true)
                }
            })
            else -> replaceFragment(MedicationListFragment.newAdministerInstance())
        }
    }

    /**
     * A screen put on the back stack or added over another goes first; the last screen closes
     * with RESULT_OK, so the screen that opened this one reloads its medications.
     */
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        // Back stack entries go first, then a fragment added without the back stack, and only the
        // last screen finishes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (fragments.size > 1) {
            // Removes the last fragment in the manager's list, leaving the one below it.
            supportFragmentManager.beginTransaction().remove(fragments.last()).commit()
        } else {
            // RESULT_OK is set even when nothing changed, so the opener always reloads.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
