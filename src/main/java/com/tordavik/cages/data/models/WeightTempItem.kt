/*
 * Holds one pet's weight and temperature reading with Firestore timestamps, and turns itself into
 * Gson JSON so it can travel as an Intent extra.
 */
package com.tordavik.cages.data.models

import android.content.Intent
import app.ui.ViewUtils
import com.google.firebase.Timestamp
import com.google.gson.Gson

class WeightTempItem {
    var uuid: String? = null
    var petId: String? = null
    var userId: String? = null
    var createdAt: Timestamp? = null
    var date: Timestamp? = null
    var temp: Double? = null
    var tempUnit: String? = null
    var weight: Double? = null
    var weightUnit: String? = null
    var notes: String? = null

    init {
        // Every new instance gets a fresh uuid, which readers may overwrite later.
        uuid = ViewUtils.generateUuid()
    }

    fun toIntent():Intent{
        // The Intent carries only this JSON extra.
        var intent = Intent()
        intent.putExtra(ITEM_NAME, this.toJson() )
        return intent
    }

    fun toJson():String{
        val gson = Gson()
        return gson.toJson(this)
    }

    /** The extra key, the same as in WeightTempItemKt.kt, where the intent is read back. */
    private companion object {
        const val ITEM_NAME = "weightTempItem"
    }
}
