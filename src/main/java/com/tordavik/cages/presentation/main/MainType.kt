/*
 * Declares two constants, FOSTER_PARENT and PET_OWNER. MainActivity picks its fragment from an
 * integer mode, not from this type.
 */
package com.tordavik.cages.presentation.main

enum class MainType {
    FOSTER_PARENT, PET_OWNER
}
