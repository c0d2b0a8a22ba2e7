/*
 * Holds one medical condition record and turns it into Gson JSON, optionally wrapped as an Intent
 * extra for reading back.
 */
package com.tordavik.cages.data.models

import android.content.Intent
import com.google.firebase.Timestamp
import com.google.gson.Gson

/**
 * Every field has a default, so an instance can be built with no arguments; both timestamps
 * default to the moment of construction.
 */
data class MedicalConditionModel(
    var conditionName: String? = "",
    var createdAt: Timestamp? = Timestamp.now(),
    var date: Timestamp? = Timestamp.now(),
    var notes: String? = "",
    var solution: String? = "",
    var animalId: String? = "",
    var userId: String? = "",
    var uuid: String? = ""
) {
    fun toIntent(): Intent {
        // A fresh Intent whose only extra is this record's JSON string.
        return Intent().apply { putExtra(ITEM_NAME, toJson()) }
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

    /** The extra key, the same as in MedicalConditionModelKt.kt, where the intent is read back. */
    private companion object {
        const val ITEM_NAME = "medConditionItem"
    }
}
