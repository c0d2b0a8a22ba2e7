package com.tordavik.cages.data.models

import android.content.Intent
import com.google.firebase.Timestamp
import com.google.gson.Gson

data class IncidentModel(
    var createdAt: Timestamp = Timestamp.now(),
    var date: Timestamp = Timestamp.now(),
    var journal: String = "",
    var type: String = "",
    var animalId: String = "",
    var userId: String = "",
    var uuid: String = ""
) {
    fun toJson(): String = Gson().toJson(this)

    /**
     * The model travels as a JSON string under ITEM_NAME; Intent.toIncidentModel reads it back.
     */
    fun toIntent(): Intent {
        val intent = Intent()
        intent.putExtra(ITEM_NAME, toJson())
        return intent
    }

    /** The extra key, the same as in IncidentModelKt.kt, where the intent is read back. */
    private companion object {
        const val ITEM_NAME = "incidentModel"
    }
}
