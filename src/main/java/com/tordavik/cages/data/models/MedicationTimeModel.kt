/*
 * Pairs one scheduled time string with whether that dose was given.
 */
package com.tordavik.cages.data.models

data class MedicationTimeModel (
    var time: String,
    var isGiven: Boolean
)
