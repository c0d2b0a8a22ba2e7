/*
 * Builds ApptsTypeItem values from JSON, Intent extras and Firestore snapshots, and turns one into
 * a map for writing.
 */
@file:JvmName("ApptsTypeItemKt")

package com.tordavik.cages.data.models

import android.content.Intent
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson

private const val ITEM_NAME = "apptsTypeItem"

fun String.toApptsType(): ApptsTypeItem? =
    Gson().fromJson(this, ApptsTypeItem::class.java)

fun Intent.toApptsType(): ApptsTypeItem? {
    val apptsTypeItem = getStringExtra(ITEM_NAME)

    return apptsTypeItem?.toApptsType()
}

/**
 * uuid is left out here because on reading it is taken from the document ID instead.
 */
fun ApptsTypeItem.toHashMap(): HashMap<String, Any?> =
    hashMapOf(
        "calendar" to calendar,
        "title" to title
    )

fun DocumentSnapshot.toApptsType(): ApptsTypeItem? {
    val id = this.id
    val data = this.data

    // Missing or empty data yields null, while a missing or non-string calendar or title makes the
    // cast throw.
    if (data != null && data.isNotEmpty()) {
        val representativeItem = ApptsTypeItem().apply {
            uuid = id
            calendar = data["calendar"] as String
            title = data["title"] as String
        }
        return representativeItem
    }
    return null
}
