/*
 * Opens the contact editor in one of two modes, chosen from intent extras. createIntentForStatus
 * sets no CASE_TYPE, so onCreate's default of 1 opens the editor without a model.
 * createIntentForCase sets 2 and passes the model string. Both carry an animal type, which
 * defaults to 4, and back presses go to the editor so it can finish with a result.
 */
package com.tordavik.cages.presentation.contacts_professionals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.contact.edit.ContactEditFragment

class ProfessionalActivity : BaseActivity() {
    companion object IntentFactory {

        @JvmStatic
        fun createIntentForStatus(context: Context, animalType: Int): Intent {
            val intent = Intent(context, ProfessionalActivity::class.java)
            intent.putExtra("STATUS", 1)
            intent.putExtra("ANIMAL_TYPE", animalType)
            return intent
        }

        @JvmStatic
        fun createIntentForCase(context: Context, model: String, animalType: Int): Intent {
            val intent = Intent(context, ProfessionalActivity::class.java)
            intent.putExtra("CASE_TYPE", 2)
            intent.putExtra("MODEL", model)
            intent.putExtra("ANIMAL_TYPE", animalType)
            return intent
        }
    }

    override fun onBackPressed() {
        // The editor handles back only when the back stack has entries and the editor is found
        // under its simple class name. Otherwise the default back behavior runs.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment = supportFragmentManager
                    .findFragmentByTag(ContactEditFragment::class.java.simpleName)
            if (fragment != null && fragment is ContactEditFragment) {
                fragment.finishWithResult()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val caseType = intent.getIntExtra("CASE_TYPE", 1)
        val model = intent.getStringExtra("MODEL")
        val animalType = intent.getIntExtra("ANIMAL_TYPE", 4)

        if (caseType == 1) {
            attachFragment(ContactEditFragment.newInstance(1, null, animalType))
        } else if (caseType == 2 || caseType == 3) {
            attachFragment(ContactEditFragment.newInstance(2, model, animalType))
        }
    }

}
