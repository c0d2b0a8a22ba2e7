/*
 * Names three gallery kinds as plain constants with no data.
 */
package com.tordavik.cages.presentation.gallery

enum class GalleryType {
    FOSTER, PET, PET_NOT_EDITABLE
}
