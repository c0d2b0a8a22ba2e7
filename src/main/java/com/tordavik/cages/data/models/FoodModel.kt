/*
 * Describes one food item bought for an animal: type, brand, flavour, store, cost with a separate
 * currency, note and ids. toJson serializes the whole object with Gson.
 */
package com.tordavik.cages.data.models

import com.google.firebase.Timestamp
import com.google.gson.Gson

data class FoodModel(
    var foodType: String = "",
    var brandName: String = "",
    var flavour: String = "",
    var store: String = "",
    var cost: Double = 0.0,
    var costCurrency: String = "",
    var createdAt: Timestamp = Timestamp.now(),
    var animalId: String = "",
    var userId: String = "",
    var note: String = "",
    var uuid: String = ""
) {
    fun toJson(): String = Gson().toJson(this)
}
