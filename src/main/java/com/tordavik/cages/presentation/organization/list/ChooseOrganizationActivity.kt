package com.tordavik.cages.presentation.organization.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.detail.di2.ChooseOrganizationFragment
import app.ui.base.BaseActivity

/**
 * Hosts the organization picker; it finishes with RESULT_OK and the chosen organization's uuid
 * (see getOrgUuid) when Apply is tapped.
 */
class ChooseOrganizationActivity : BaseActivity() {

    companion object Factory {
        /**
         * The class name prefix keeps these keys apart from other extras in the same Intent.
         */
        private const val ARG_TITLE = "com.tordavik.cages.presentation.organization.list.ChooseOrganizationActivity.ARG_TITLE"

        /**
         * The extra that app.detail.di2.ApplyMenuItemListener puts the chosen uuid in.
         */
        const val ARG_ORG_UUID = "com.tordavik.cages.presentation.organization.list.ChooseOrganizationActivity.ARG_ORG_UUID"

        @JvmStatic
        fun newIntent(context: Context, title: String?): Intent {
            val intent = Intent(context, ChooseOrganizationActivity::class.java)
            intent.putExtra(ARG_TITLE, title)
            return intent
        }

        /**
         * The chosen organization's uuid from the picker's result, or null.
         */
        @JvmStatic
        fun getOrgUuid(data: Intent?): String? = data?.getStringExtra(ARG_ORG_UUID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title may be null when newIntent got none.
        attachFragment(ChooseOrganizationFragment.newInstance(intent.getStringExtra(ARG_TITLE)))
    }
}
