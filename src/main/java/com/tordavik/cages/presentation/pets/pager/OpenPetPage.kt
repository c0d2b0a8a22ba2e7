package com.tordavik.cages.presentation.pets.pager

/**
 * The page the pet pager opens on: the details, the appointments, or an appointment's form.
 */
enum class OpenPetPage {
    /**
     * Declaration order fixes ordinal(); keep it if ordinals are stored or compared.
     */
    DETAILS, APPTS, APPTS_DETAIL
}
