/*
 * Opens the pet appointment detail screen in add or view mode by passing intent extras to a
 * PetApptsDetailFragment. Each companion factory picks the mode, an avatar text resource and a
 * calendar type string, and all of them pass the same three toolbar title resources; createIntent
 * packs these into extras under private keys. onCreate reads the same keys back and chooses the
 * fragment constructor by start mode: the add branch passes no animal id, the view branch passes
 * it. Any other start value, including EDIT, replaces no fragment.
 */
package com.tordavik.cages.presentation.appts_detail.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import app.appointment.edit.PetApptsDetailFragment
import app.ui.base.BaseActivity
import com.tordavik.cages.alarm.R
import kotlin.jvm.JvmStatic

class PetApptsDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a present Bundle, getInt returns 0 for a missing key, so the !! calls below throw
        // only when the intent carries no extras at all.
        val toolbarTitleRes = intent?.extras?.getInt(PARAM_TITLE_TOOLBAR_ADD)
        val toolbarTitleResView = intent?.extras?.getInt(PARAM_TITLE_TOOLBAR_VIEW)
        val toolbarTitleResEdit = intent?.extras?.getInt(PARAM_TITLE_TOOLBAR_EDIT)
        val avatarText = intent?.extras?.getInt(PARAM_TITLE_AVATAR)
        // Add intents put no animal id, so this reads as the string "null" in add mode; only the
        // view branch passes it on.
        val animalId = intent?.extras?.get(PARAM_SRC).toString()
        val calendarType = intent?.extras?.get(PARAM_CALENDAR_TYPE).toString()
        // Read untyped; a missing start key gives null, which matches neither branch below.
        val paramStarts = intent?.extras?.get(PARAM_START)
        // Add branch: the fragment gets titles, avatar text and calendar type but no animal id;
        // both branches pass the same trailing false.
        if (paramStarts == StartParam.ADD) {
            replaceFragment(
                PetApptsDetailFragment.newInstance(
                    toolbarTitleRes!!,
                    toolbarTitleResView!!, toolbarTitleResEdit!!, avatarText!!, calendarType,false
                )
            )
        } else {
            // View branch adds the animal id as the first argument; null, EDIT or any other value
            // falls through with no fragment replaced.
            if (paramStarts == StartParam.VIEW) {
                replaceFragment(
                    PetApptsDetailFragment.newInstance(
                        animalId,
                        toolbarTitleRes!!, toolbarTitleResView!!, toolbarTitleResEdit!!,
                        avatarText!!, calendarType,false
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Extra keys shared by createIntent and onCreate; both ends use these constants, so a key
         * must match on both sides.
         */
        private const val PARAM_START = "start"
        private const val PARAM_SRC = "com.tordavik.cages.presentation.appts_detail.detail.PetApptsDetailActivity.PARAM_SRC"
        private const val PARAM_TITLE_TOOLBAR_ADD = "com.tordavik.cages.presentation.appts_detail.detail.PetApptsDetailActivity.PARAM_TITLE_TOOLBAR_ADD"
        private const val PARAM_TITLE_TOOLBAR_VIEW =
            "com.tordavik.cages.presentation.appts_detail.detail.PetApptsDetailActivity.PARAM_TITLE_TOOLBAR_VIEW"
        private const val PARAM_TITLE_TOOLBAR_EDIT =
            "com.tordavik.cages.presentation.appts_detail.detail.PetApptsDetailActivity.PARAM_TITLE_TOOLBAR_EDIT"
        private const val PARAM_TITLE_AVATAR = "com.tordavik.cages.presentation.appts_detail.detail.PetApptsDetailActivity.PARAM_TITLE_AVATAR"
        private const val PARAM_CALENDAR_TYPE =
            "com.tordavik.cages.presentation.appts_detail.detail.PetApptsDetailActivity.PARAM_CALENDAR_TYPE"

        /**
         * The four add factories differ only in avatar text resource and calendar type, e.g.
         * vaccinations pairs str_vaccination_with_name with "vaccinations"; all pass a null animal
         * id and StartParam.ADD.
         */
        @JvmStatic
        fun newVaccinationAddIntent(context: Context): Intent {
            return createIntent(
                context, null, StartParam.ADD,
                R.string.toolbar_add_health, R.string.toolbar_health,
                R.string.toolbar_edit_health,
                R.string.str_vaccination_with_name,
                "vaccinations"
            )
        }

        @JvmStatic
        fun newVetAddIntent(context: Context): Intent {
            return createIntent(
                context, null, StartParam.ADD,
                R.string.toolbar_add_health,
                R.string.toolbar_health,
                R.string.toolbar_edit_health,
                R.string.str_vet_visit_with_name,
                "vets"
            )
        }

        @JvmStatic
        fun newSurgeryAddIntent(context: Context): Intent {
            return createIntent(
                context, null, StartParam.ADD,
                R.string.toolbar_add_health,
                R.string.toolbar_health,
                R.string.toolbar_edit_health,
                R.string.str_surgeries_with_name,
                "surgeries"
            )
        }

        @JvmStatic
        fun newSpecialistAddIntent(context: Context): Intent {
            return createIntent(
                context, null, StartParam.ADD,
                R.string.toolbar_add_health, R.string.toolbar_health,
                R.string.toolbar_edit_health,
                R.string.str_specialist_visit_with_name,
                "specialists"
            )
        }

        /**
         * View factories mirror the add ones but carry the animal id and StartParam.VIEW; a null
         * animalId still puts no extra, so onCreate would hand the fragment the string "null".
         */
        @JvmStatic
        fun newVaccinationViewIntent(context: Context, animalId: String?): Intent {
            return createIntent(
                context, animalId, StartParam.VIEW,
                R.string.toolbar_add_health,
                R.string.toolbar_health,
                R.string.toolbar_edit_health,
                R.string.str_vaccination_with_name,
                "vaccinations"
            )
        }

        @JvmStatic
        fun newVetViewIntent(context: Context, animalId: String?): Intent {
            return createIntent(
                context, animalId, StartParam.VIEW,
                R.string.toolbar_add_health,
                R.string.toolbar_health,
                R.string.toolbar_edit_health,
                R.string.str_vet_visit_with_name,
                "vets"
            )
        }

        @JvmStatic
        fun newSurgeryViewIntent(context: Context, animalId: String?): Intent {
            return createIntent(
                context, animalId, StartParam.VIEW,
                R.string.toolbar_add_health,
                R.string.toolbar_health,
                R.string.toolbar_edit_health,
                R.string.str_surgeries_with_name,
                "surgeries"
            )
        }

        @JvmStatic
        fun newSpecialistViewIntent(context: Context, animalId: String?): Intent {
            return createIntent(
                context, animalId, StartParam.VIEW,
                R.string.toolbar_add_health, R.string.toolbar_health,
                R.string.toolbar_edit_health,
                R.string.str_specialist_visit_with_name,
                "specialists"
            )
        }

        /**
         * Builds the intent every factory returns; the title and avatar resource ids are stored as
         * Int extras, which onCreate reads back with getInt.
         */
        private fun createIntent(
            context: Context, animalId: String?,
            start: StartParam, @StringRes appBarTitle: Int,
            @StringRes appBarTitleView: Int,
            @StringRes appBarTitleEdit: Int,
            @StringRes avatarText: Int, calendarType: String
        ): Intent {
            val intent = Intent(context, PetApptsDetailActivity::class.java)
            // The enum is stored as a Serializable extra, and onCreate compares what it reads back
            // with ==.
            intent.putExtra(PARAM_START, start)
            // Only a non-null id is put, so add intents have no PARAM_SRC key.
            animalId?.let {
                intent.putExtra(PARAM_SRC, it)
            }
            intent.putExtra(PARAM_TITLE_TOOLBAR_ADD, appBarTitle)
            intent.putExtra(PARAM_TITLE_TOOLBAR_VIEW, appBarTitleView)
            intent.putExtra(PARAM_TITLE_TOOLBAR_EDIT, appBarTitleEdit)
            intent.putExtra(PARAM_TITLE_AVATAR, avatarText)
            intent.putExtra(PARAM_CALENDAR_TYPE, calendarType)
            return intent
        }
    }
}
