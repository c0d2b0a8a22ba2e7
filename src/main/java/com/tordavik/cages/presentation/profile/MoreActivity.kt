/*
 * Hosts one of six screens chosen by an enum extra and attaches the matching fragment from
 * onCreate. Callers build the launching intent through the companion's factory functions, and all
 * of them go through createIntent, so the two extra keys written there are the ones onCreate reads
 * back. For the help screen, an integer case type picks one of two hard-coded topic lists, foster
 * parent or pet owner. onCreate resolves each topic's title and message from string resources,
 * pairs them into HelpItem objects and hands the list to HelpFragment as one JSON string built by
 * Gson. The profile screens get the same 4 or 5 code directly.
 */
package com.tordavik.cages.presentation.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.about.AboutFragment
import app.detail.screen.VerifyEmailFragment
import app.help.HelpFragment
import app.help.HelpItem
import app.support.SupportFragment
import app.feature.profile.menu.ProfileFragment
import com.google.gson.Gson
import com.tordavik.cages.alarm.R

/**
 * Keeps no fields of its own; everything it shows is decided from the launching intent's extras
 * during onCreate.
 */
class MoreActivity  : BaseActivity() {

    /**
     * Runs in two passes: it first builds the help list from the case type, then attaches a
     * fragment according to the screen enum. Only the HELP branch reads the list, but the list is
     * built for any screen whose intent carries case type 4 or 5.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in createIntent. A missing extra, or a null caseType
        // passed to createIntent, reads back as 0, which matches neither branch below.
        val caseType = intent.getIntExtra("CASE_TYPE", 0)
        // Stays null unless the case type is 4 or 5, and the HELP branch uses that null to skip
        // attaching a help fragment.
        var lstHelpItems: MutableList<HelpItem>? = null
        // 4: foster parent help topics, 5: pet owner help topics
        when (caseType) {
            // Foster parent list of 20 topics. Each title is read into a local first, and its
            // message is read inline where the HelpItem is built.
            4 -> {
                // The title keys here have no _owner suffix, so they are different resources from
                // the pet owner ones in branch 5, and changing one section's text leaves the other
                // unchanged.
                val str_help_how_do_i_add_a_foster_animal = getString(R.string.str_help_how_do_i_add_a_foster_animal)
                val str_help_how_do_i_edit_or_delete_a_foster_animal =
                    getString(R.string.str_help_how_do_i_edit_or_delete_a_foster_animal)
                val str_help_how_do_i_add_or_delete_a_feeding_time =
                    getString(R.string.str_help_how_do_i_add_or_delete_a_feeding_time)
                val str_help_how_do_i_add_a_medication = getString(R.string.str_help_how_do_i_add_a_medication)
                val str_help_how_do_i_edit_or_delete_a_medication =
                    getString(R.string.str_help_how_do_i_edit_or_delete_a_medication)
                val str_help_how_do_i_record_that_i_have_given_a_medication =
                    getString(R.string.str_help_how_do_i_record_that_i_have_given_a_medication)
                val str_help_i_set_up_a_medication_but_cannot_see =
                    getString(R.string.str_help_i_set_up_a_medication_but_cannot_see)
                val str_help_how_do_i_add_a_contact = getString(R.string.str_help_how_do_i_add_a_contact)
                val str_help_how_do_i_edit_or_delete_a_contact = getString(R.string.str_help_how_do_i_edit_or_delete_a_contact)
                val str_help_how_do_i_add_or_delete_a_picture_in_the_gallery =
                    getString(R.string.str_help_how_do_i_add_or_delete_a_picture_in_the_gallery)
                val str_help_how_do_i_send_a_picture_to_a_friend_from_the_gallery =
                    getString(R.string.str_help_how_do_i_send_a_picture_to_a_friend_from_the_gallery)
                val str_help_how_do_i_enter_a_status_for_my_foster =
                    getString(R.string.str_help_how_do_i_enter_a_status_for_my_foster)
                val str_help_how_do_i_edit_or_delete_a_status_entry =
                    getString(R.string.str_help_how_do_i_edit_or_delete_a_status_entry)
                val str_help_how_do_i_set_up_appointments_or_reminders =
                    getString(R.string.str_help_how_do_i_set_up_appointments_or_reminders)
                val str_help_how_do_i_enter_a_shelter_code_or_change_shelters =
                    getString(R.string.str_help_how_do_i_enter_a_shelter_code_or_change_shelters)
                val str_help_how_do_i_send_a_message_to_the_app_admin =
                    getString(R.string.str_help_how_do_i_send_a_message_to_the_app_admin)
                val str_help_how_do_i_change_my_data = getString(R.string.str_help_how_do_i_change_my_data)
                val str_help_how_do_i_switch_to_the_pet_owner_section =
                    getString(R.string.str_help_how_do_i_switch_to_the_pet_owner_section)
                val str_help_how_do_i_see_the_documents_for_my_shelter =
                    getString(R.string.str_help_how_do_i_see_the_documents_for_my_shelter)
                val str_help_how_do_i_share_this_app_with_a_friend =
                    getString(R.string.str_help_how_do_i_share_this_app_with_a_friend)

                // Entry order here is the order of the serialized array. To add a topic, define
                // both the str_help_ title and the str_help_message_ resource and add a HelpItem
                // that pairs them; a mismatched pair would show one topic's question with another
                // topic's answer.
                lstHelpItems = mutableListOf(
                    HelpItem(
                        str_help_how_do_i_add_a_foster_animal,
                        getString(R.string.str_help_message_how_do_i_add_a_foster_animal)
                    ),
                    HelpItem(
                        str_help_how_do_i_edit_or_delete_a_foster_animal,
                        getString(R.string.str_help_message_how_do_i_edit_or_delete_a_foster_animal)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_or_delete_a_feeding_time,
                        getString(R.string.str_help_message_how_do_i_add_or_delete_a_feeding_time)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_a_medication,
                        getString(R.string.str_help_message_how_do_i_add_a_medication)
                    ),
                    HelpItem(
                        str_help_how_do_i_edit_or_delete_a_medication,
                        getString(R.string.str_help_message_how_do_i_edit_or_delete_a_medication)
                    ),
                    HelpItem(
                        str_help_how_do_i_record_that_i_have_given_a_medication,
                        getString(R.string.str_help_message_how_do_i_record_that_i_have_given_a_medication)
                    ),
                    HelpItem(
                        str_help_i_set_up_a_medication_but_cannot_see,
                        getString(R.string.str_help_message_i_set_up_a_medication_but_cannot_see)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_a_contact,
                        getString(R.string.str_help_message_how_do_i_add_a_contact)
                    ),
                    HelpItem(
                        str_help_how_do_i_edit_or_delete_a_contact,
                        getString(R.string.str_help_message_how_do_i_edit_or_delete_a_contact)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_or_delete_a_picture_in_the_gallery,
                        getString(R.string.str_help_message_how_do_i_add_or_delete_a_picture_in_the_gallery)
                    ),
                    HelpItem(
                        str_help_how_do_i_send_a_picture_to_a_friend_from_the_gallery,
                        getString(R.string.str_help_message_how_do_i_send_a_picture_to_a_friend_from_the_gallery)
                    ),
                    HelpItem(
                        str_help_how_do_i_enter_a_status_for_my_foster,
                        getString(R.string.str_help_message_how_do_i_enter_a_status_for_my_foster)
                    ),
                    HelpItem(
                        str_help_how_do_i_edit_or_delete_a_status_entry,
                        getString(R.string.str_help_message_how_do_i_edit_or_delete_a_status_entry)
                    ),
                    HelpItem(
                        str_help_how_do_i_set_up_appointments_or_reminders,
                        getString(R.string.str_help_message_how_do_i_set_up_appointments_or_reminders)
                    ),
                    HelpItem(
                        str_help_how_do_i_enter_a_shelter_code_or_change_shelters,
                        getString(R.string.str_help_message_how_do_i_enter_a_shelter_code_or_change_shelters)
                    ),
                    HelpItem(
                        str_help_how_do_i_send_a_message_to_the_app_admin,
                        getString(R.string.str_help_message_how_do_i_send_a_message_to_the_app_admin)
                    ),
                    HelpItem(
                        str_help_how_do_i_change_my_data,
                        getString(R.string.str_help_message_how_do_i_change_my_data)
                    ),
                    HelpItem(
                        str_help_how_do_i_switch_to_the_pet_owner_section,
                        getString(R.string.str_help_message_how_do_i_switch_to_the_pet_owner_section)
                    ),
                    HelpItem(
                        str_help_how_do_i_see_the_documents_for_my_shelter,
                        getString(R.string.str_help_message_how_do_i_see_the_documents_for_my_shelter)
                    ),
                    HelpItem(
                        str_help_how_do_i_share_this_app_with_a_friend,
                        getString(R.string.str_help_message_how_do_i_share_this_app_with_a_friend)
                    ),

                    )
            }
            // Pet owner list of 23 topics, built the same way as branch 4: title resources first,
            // then HelpItem pairs with their message resources.
            5 -> {
                val str_help_how_do_i_add_a_pet = getString(R.string.str_help_how_do_i_add_a_pet)
                val str_help_how_do_i_edit_a_pet = getString(R.string.str_help_how_do_i_edit_a_pet)
                val str_help_how_do_i_hide_or_delete_a_pet = getString(R.string.str_help_how_do_i_hide_or_delete_a_pet)
                val str_help_under_health_how_do_i_add_an_entry =
                    getString(R.string.str_help_under_health_how_do_i_add_an_entry)
                // Where a topic also exists for foster parents, this list reads separate _owner
                // resources instead of sharing the foster keys.
                val str_help_how_do_i_add_a_medication_owner = getString(R.string.str_help_how_do_i_add_a_medication_owner)
                val str_help_how_do_i_edit_or_delete_a_medication_owner =
                    getString(R.string.str_help_how_do_i_edit_or_delete_a_medication_owner)
                val str_help_how_do_i_add_or_delete_a_medication_time =
                    getString(R.string.str_help_how_do_i_add_or_delete_a_medication_time)
                val str_help_how_do_i_record_that_i_have_given_a_medication_owner =
                    getString(R.string.str_help_how_do_i_record_that_i_have_given_a_medication_owner)
                // Its message resource mirrors this key exactly with str_help_message_ in place of
                // str_help_, the same pairing rule every entry in both lists follows.
                val str_help_i_setup_a_medication_but_cannot_see_admin =
                    getString(R.string.str_help_i_setup_a_medication_but_cannot_see_admin)
                val str_help_how_do_i_add_or_delete_a_picture_in_the_gallery_owner =
                    getString(R.string.str_help_how_do_i_add_or_delete_a_picture_in_the_gallery_owner)
                val str_help_how_do_i_send_a_picture_to_a_friend_from_the_gallery_owner =
                    getString(R.string.str_help_how_do_i_send_a_picture_to_a_friend_from_the_gallery_owner)
                val str_help_how_do_i_add_my_pets_food_information =
                    getString(R.string.str_help_how_do_i_add_my_pets_food_information)
                val str_help_how_do_i_add_my_animals_pet_care_appointments =
                    getString(R.string.str_help_how_do_i_add_my_animals_pet_care_appointments)
                val str_help_how_do_i_set_up_appointments_or_reminders_owner =
                    getString(R.string.str_help_how_do_i_set_up_appointments_or_reminders_owner)
                val str_help_how_do_i_add_a_professional = getString(R.string.str_help_how_do_i_add_a_professional)
                val str_help_how_do_i_edit_or_delete_a_professional =
                    getString(R.string.str_help_how_do_i_edit_or_delete_a_professional)
                val str_help_how_do_i_change_my_favorite_animal_organization =
                    getString(R.string.str_help_how_do_i_change_my_favorite_animal_organization)
                val str_help_what_does_choosing_my_favorite_animal_organization_do =
                    getString(R.string.str_help_what_does_choosing_my_favorite_animal_organization_do)
                val str_help_how_do_i_suggest_my_favorite_animal_organization =
                    getString(R.string.str_help_how_do_i_suggest_my_favorite_animal_organization)
                val str_help_how_do_i_send_a_message_to_the_app_admin_owner =
                    getString(R.string.str_help_how_do_i_send_a_message_to_the_app_admin_owner)
                val str_help_how_do_i_change_my_data_owner = getString(R.string.str_help_how_do_i_change_my_data_owner)
                val str_help_how_do_i_switch_to_the_foster_parent_section =
                    getString(R.string.str_help_how_do_i_switch_to_the_foster_parent_section)
                val str_help_how_do_i_share_this_app_with_a_friend_owner =
                    getString(R.string.str_help_how_do_i_share_this_app_with_a_friend_owner)

                // Worked case: helpIntent(context, 5) sets CASE_TYPE to 5, so this 23-item list is
                // built and the HELP branch below serializes it into a JSON array of 23 objects
                // for HelpFragment.
                lstHelpItems = mutableListOf(
                    HelpItem(
                        str_help_how_do_i_add_a_pet,
                        getString(R.string.str_help_message_how_do_i_add_a_pet)
                    ),
                    HelpItem(
                        str_help_how_do_i_edit_a_pet,
                        getString(R.string.str_help_message_how_do_i_edit_a_pet)
                    ),
                    HelpItem(
                        str_help_how_do_i_hide_or_delete_a_pet,
                        getString(R.string.str_help_message_how_do_i_hide_or_delete_a_pet)
                    ),
                    HelpItem(
                        str_help_under_health_how_do_i_add_an_entry,
                        getString(R.string.str_help_message_under_health_how_do_i_add_an_entry)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_a_medication_owner,
                        getString(R.string.str_help_message_how_do_i_add_a_medication_owner)
                    ),
                    HelpItem(
                        str_help_how_do_i_edit_or_delete_a_medication_owner,
                        getString(R.string.str_help_message_how_do_i_edit_or_delete_a_medication_owner)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_or_delete_a_medication_time,
                        getString(R.string.str_help_message_how_do_i_add_or_delete_a_medication_time)
                    ),
                    HelpItem(
                        str_help_how_do_i_record_that_i_have_given_a_medication_owner,
                        getString(R.string.str_help_message_how_do_i_record_that_i_have_given_a_medication_owner)
                    ),
                    HelpItem(
                        str_help_i_setup_a_medication_but_cannot_see_admin,
                        getString(R.string.str_help_message_i_setup_a_medication_but_cannot_see_admin)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_or_delete_a_picture_in_the_gallery_owner,
                        getString(R.string.str_help_message_how_do_i_add_or_delete_a_picture_in_the_gallery_owner)
                    ),
                    HelpItem(
                        str_help_how_do_i_send_a_picture_to_a_friend_from_the_gallery_owner,
                        getString(R.string.str_help_message_how_do_i_send_a_picture_to_a_friend_from_the_gallery_owner)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_my_pets_food_information,
                        getString(R.string.str_help_message_how_do_i_add_my_pets_food_information)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_my_animals_pet_care_appointments,
                        getString(R.string.str_help_message_how_do_i_add_my_animals_pet_care_appointments)
                    ),
                    HelpItem(
                        str_help_how_do_i_set_up_appointments_or_reminders_owner,
                        getString(R.string.str_help_message_how_do_i_set_up_appointments_or_reminders_owner)
                    ),
                    HelpItem(
                        str_help_how_do_i_add_a_professional,
                        getString(R.string.str_help_message_how_do_i_add_a_professional)
                    ),
                    HelpItem(
                        str_help_how_do_i_edit_or_delete_a_professional,
                        getString(R.string.str_help_message_how_do_i_edit_or_delete_a_professional)
                    ),
                    HelpItem(
                        str_help_how_do_i_change_my_favorite_animal_organization,
                        getString(R.string.str_help_message_how_do_i_change_my_favorite_animal_organization)
                    ),
                    HelpItem(
                        str_help_what_does_choosing_my_favorite_animal_organization_do,
                        getString(R.string.str_help_message_what_does_choosing_my_favorite_animal_organization_do)
                    ),
                    HelpItem(
                        str_help_how_do_i_suggest_my_favorite_animal_organization,
                        getString(R.string.str_help_message_how_do_i_suggest_my_favorite_animal_organization)
                    ),
                    HelpItem(
                        str_help_how_do_i_send_a_message_to_the_app_admin_owner,
                        getString(R.string.str_help_message_how_do_i_send_a_message_to_the_app_admin_owner)
                    ),
                    HelpItem(
                        str_help_how_do_i_change_my_data_owner,
                        getString(R.string.str_help_message_how_do_i_change_my_data_owner)
                    ),
                    HelpItem(
                        str_help_how_do_i_switch_to_the_foster_parent_section,
                        getString(R.string.str_help_message_how_do_i_switch_to_the_foster_parent_section)
                    ),
                    HelpItem(
                        str_help_how_do_i_share_this_app_with_a_friend_owner,
                        getString(R.string.str_help_message_how_do_i_share_this_app_with_a_friend_owner)
                    ),
                )
            }

        }
        // The key must match the one used in createIntent. If the extra is absent, the cast of
        // null to the non-null MoreFragment type throws and the activity fails in onCreate, so
        // every launch needs an intent that carries this extra, such as one from the factories
        // below.
        val fragmentType: MoreFragment = intent.getSerializableExtra("com.tordavik.cages.presentation.main_pages.more.profile_flow.MoreActivity.ARG_MORE_FRAGMENT") as MoreFragment
        // The branches cover all six enum values, and each attaches at most one fragment.
        when (fragmentType) {
            // Passes 5, the same code the help list uses for pet owners.
            MoreFragment.MY_PROFILE_PET -> {
                attachFragment(
                    ProfileFragment.newInstance(
                        5
                    )
                )
            }
            // Passes 4, the same code the help list uses for foster parents.
            MoreFragment.MY_PROFILE_FOSTER -> {
                attachFragment(
                    ProfileFragment.newInstance(
                        4
                    )
                )
            }            MoreFragment.APP_SUPPORT -> attachFragment(SupportFragment.newInstance())
            // Like support and about, this screen takes no arguments and ignores the case type.
            MoreFragment.VERIFY_EMAIL -> attachFragment(VerifyEmailFragment.newInstance())
            MoreFragment.ABOUT_APP -> attachFragment(AboutFragment.newInstance())
            // This is the only branch that reads lstHelpItems.
            MoreFragment.HELP -> {
                // If the case type was neither 4 nor 5, for example helpIntent(context, null)
                // giving 0, no fragment is attached. The check also lets the compiler smart-cast
                // the local var to non-null below.
                if (lstHelpItems != null) {
                    // The list is turned into an array and then into a single JSON string, so
                    // HelpFragment receives text rather than objects and has to parse the same
                    // HelpItem shape back.
                    attachFragment(
                        HelpFragment.newInstance(
                            Gson().toJson(
                                lstHelpItems.toTypedArray()
                            )
                        )
                    )
                }
            }

        }
    }

    /**
     * Factory functions for every screen. All of them delegate to createIntent, so the two extra
     * keys stay in one place.
     */
    companion object {
        /**
         * Passes no case type, so onCreate builds no help list for this screen.
         */
        fun myProfileFosterIntent(context: Context): Intent {
            return createIntent(context, MoreFragment.MY_PROFILE_FOSTER, null)
        }
        /**
         * Like the foster variant, this sends no case type; the profile code 5 is chosen later
         * from the enum alone.
         */
        fun myProfilePetIntent(context: Context): Intent {
            return createIntent(context, MoreFragment.MY_PROFILE_PET, null)
        }
        fun appSupportIntent(context: Context): Intent {
            return createIntent(context, MoreFragment.APP_SUPPORT, null)
        }

        fun verifyEmailIntent(context: Context): Intent {
            return createIntent(context, MoreFragment.VERIFY_EMAIL, null)
        }

        fun aboutAppIntent(context: Context): Intent {
            return createIntent(context, MoreFragment.ABOUT_APP, null)
        }

        /**
         * Only this factory forwards a case type. Only 4 or 5 lead to a help fragment; any other
         * value, or null, yields an activity with nothing attached.
         */
        fun helpIntent(context: Context, caseType: Int?): Intent {
            return createIntent(context, MoreFragment.HELP, caseType)
        }
        /**
         * Public, so a caller can pair any screen with any case type. A case type matters only for
         * HELP, although onCreate still builds the list for other screens when it is 4 or 5.
         */
        fun createIntent(context: Context, fragmentType: MoreFragment, caseType: Int?): Intent {
            // An explicit intent that targets this activity class directly.
            val intent = Intent(context, MoreActivity::class.java)
            // The enum is stored as a Serializable extra and read back in onCreate with
            // getSerializableExtra under the identical key string.
            intent.putExtra("com.tordavik.cages.presentation.main_pages.more.profile_flow.MoreActivity.ARG_MORE_FRAGMENT", fragmentType)
            // May be null. In that case onCreate's getIntExtra falls back to its default of 0.
            intent.putExtra("CASE_TYPE", caseType)
            return intent
        }

    }
}
