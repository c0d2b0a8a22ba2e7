/*
 * Converts WeightTempItem to a Firestore field map and reads it back from a snapshot, a JSON
 * string or an Intent extra. The Intent reader fetches the JSON extra and hands it to the String
 * parser. The snapshot reader builds a new item and fills each field from the document map.
 */
@file:JvmName("WeightTempItemKt")

package com.tordavik.cages.data.models

import android.content.Intent
import app.ui.ViewUtils
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson

/**
 * Must match the key WeightTempItem.toIntent writes, or the Intent reader finds no extra and
 * throws.
 */
private const val ITEM_NAME = "weightTempItem"

fun WeightTempItem.toHashMap(): HashMap<String, Any?> {
    val hmap = HashMap<String, Any?>()

    hmap.put("createdAt", this.createdAt)
    hmap.put("date", this.date)
    hmap.put("notes", this.notes)
    hmap.put("petId", this.petId)
    hmap.put("userId", this.userId)
    // Stored as "temperature", the key the snapshot reader reads; uuid is not stored because that
    // reader takes it from the document id.
    hmap.put("temperature", this.temp)
    hmap.put("tempUnit", this.tempUnit)
    hmap.put("weight", this.weight)
    hmap.put("weightUnit", this.weightUnit)

    return hmap
}

fun Intent.toWeightTempItem():WeightTempItem{
    return getStringExtra(ITEM_NAME)!!.toWeightTempItem()
}
fun String.toWeightTempItem(): WeightTempItem {
    val gson = Gson()
    return gson.fromJson(this, WeightTempItem::class.java)
}
fun DocumentSnapshot.toWeightTempItem(): WeightTempItem? {
    val uuid = this.id

    val doc = this.data
    if (doc != null) {
        // A missing or empty document yields null instead of an item.
        if (doc.size > 0) {

            val wtItem = WeightTempItem()
            wtItem.uuid = uuid
            wtItem.createdAt = doc["createdAt"] as Timestamp?
            wtItem.date = doc["date"] as Timestamp?
            wtItem.notes = doc["notes"] as String?
            wtItem.petId = doc["petId"] as String?
            wtItem.userId = doc["userId"] as String?
            wtItem.temp = ViewUtils.toDoubleOrNull( doc["temperature"])
            wtItem.tempUnit = doc["tempUnit"] as String?
            wtItem.weight = ViewUtils.toDoubleOrNull( doc["weight"])
            wtItem.weightUnit = doc["weightUnit"] as String?

            return wtItem
        }
    }

    return null
}
