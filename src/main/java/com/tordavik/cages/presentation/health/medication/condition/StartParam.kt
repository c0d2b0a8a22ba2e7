/*
 * Tags the start mode of a medical condition screen. It is a separate type from the incident
 * package's enum of the same name.
 */
package com.tordavik.cages.presentation.health.medication.condition

enum class StartParam {
    ADD, EDIT, VIEW
}
