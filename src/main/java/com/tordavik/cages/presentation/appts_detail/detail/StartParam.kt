/*
 * Selects the detail screen's mode; the detail activity acts only on ADD and VIEW.
 */
package com.tordavik.cages.presentation.appts_detail.detail

enum class StartParam {
    ADD,
    EDIT,
    VIEW
}
