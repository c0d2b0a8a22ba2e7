package com.tordavik.cages.data.models

import android.content.Intent
import com.google.gson.Gson
import e.f.c.j

data class OutputModel(
    var createdAt: j = j.b(),
    var date: j = j.b(),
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
        // A new Gson is built on each call, and j fields are serialized by reflection.
        return Gson().toJson(this)
    }
}
