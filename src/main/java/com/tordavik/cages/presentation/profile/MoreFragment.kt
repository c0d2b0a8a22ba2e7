/*
 * Six screen choices; MoreActivity attaches one fragment per value.
 */
package com.tordavik.cages.presentation.profile

enum class MoreFragment {
    MY_PROFILE_FOSTER,
    MY_PROFILE_PET,
    APP_SUPPORT,
    VERIFY_EMAIL,
    ABOUT_APP,
    HELP
}
