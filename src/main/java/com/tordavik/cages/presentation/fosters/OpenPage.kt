/*
 * Selects which FosterMainFragment factory MainFosterActivity uses on launch.
 */
package com.tordavik.cages.presentation.fosters

enum class OpenPage {
    DETAILS, SET_UP_APPTS
}
