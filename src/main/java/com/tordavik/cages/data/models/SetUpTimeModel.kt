/*
 * Holds a nullable label paired with a nullable time string.
 */
package com.tordavik.cages.data.models

data class SetUpTimeModel(
    var label: String?,
    var time: String?
) {
    override fun toString(): String {
        return "SetUpTimeModel(label=$label, time=$time)"
    }
}
