package com.tordavik.cages.data.models

import android.content.Intent
import com.google.gson.Gson
import com.google.firebase.Timestamp

data class OutputModel(
    var createdAt: Timestamp = Timestamp.now(),
    var date: Timestamp = Timestamp.now(),
    var fecalScore: String = "",
    var urine: String = "",
    var notes: String = "",
    var animalId: String = "",
    var userId: String = "",
    var uuid: String = ""
) {
    fun toIntent(): Intent {
        return Intent().apply {
            // The receiving screen must read the "outputItem" extra as a JSON string and parse it
            // back with Gson.
            putExtra("outputItem", toJson())
        }
    }

    fun toJson(): String {
        // A new Gson is built on each call, and Timestamp fields are serialized by reflection.
        return Gson().toJson(this)
    }
}
