/*
 * Rebuilds an IncidentModel from an Intent extra or a JSON string, reversing
 * IncidentModel.toIntent and toJson.
 */
@file:JvmName("IncidentModelKt")

package com.tordavik.cages.data.models

import android.content.Intent
import com.google.gson.Gson

fun Intent.toIncidentModel(): IncidentModel? {
    // Returns null when the intent has no such extra.
    getStringExtra(ITEM_NAME)?.let { return it.toIncidentModel() }
    return null
}

fun String.toIncidentModel(): IncidentModel = Gson().fromJson(this, IncidentModel::class.java)

private const val ITEM_NAME = "incidentModel"
