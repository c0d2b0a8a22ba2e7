package com.tordavik.cages.presentation.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.profile.edit.EditProfileFragment
import app.ui.base.BaseActivity

/**
 * Hosts the edit-profile screen (and the change of password it opens); finishes with RESULT_OK once
 * the profile is saved.
 */
class EditProfileActivity : BaseActivity() {

    companion object IntentFactory {
        private const val ARG_CASE_TYPE = "CASE_TYPE"

        /**
         * caseType 4 is the foster parent, 5 the pet owner, as for MoreActivity.
         */
        @JvmStatic
        fun newIntent(context: Context, caseType: Int): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra(ARG_CASE_TYPE, caseType)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing CASE_TYPE falls back to 4, the foster parent.
        attachFragment(EditProfileFragment.create(intent.getIntExtra(ARG_CASE_TYPE, 4)))
    }
}
