/*
 * Holds one care record and turns it into JSON through Gson.
 */
package com.tordavik.cages.data.models

import com.google.gson.Gson
import com.google.firebase.Timestamp

/**
 * Every parameter has a default, and date defaults to the current time at the moment the object is
 * created.
 */
data class CareModel(
    val calendar: String = "",
    val cost: Float = 0F,
    var costCurrency: String = "",
    var date: Timestamp = Timestamp.now(),
    val details: String = "",
    val location: String = "",
    val person: String = "",
    val animalId: String = "",
    val typeId: String = "",
    val typeTitle: String = "",
    val userId: String = "",
    val uuid: String = ""
) {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
