/*
 * Start modes read by HealthDetailActivity; the _PET values select the pet form.
 */
package com.tordavik.cages.presentation.status.weight.detail

enum class StartParam {
    ADD,
    EDIT,
    VIEW,
    ADD_PET,
    EDIT_PET,
    VIEW_PET
}
