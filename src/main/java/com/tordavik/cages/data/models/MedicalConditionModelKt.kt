/*
 * Reads a medical condition record back from its JSON, either directly or from the Intent extra of
 * the same key.
 */
@file:JvmName("MedicalConditionModelKt")

package com.tordavik.cages.data.models

import android.content.Intent
import com.google.gson.Gson

private const val ITEM_NAME = "medConditionItem"

fun Intent.toMedConditionModel(): MedicalConditionModel? {
    // A missing extra yields null without any parse.
    val model = getStringExtra(ITEM_NAME)
    return model?.toMedConditionModel()
}

fun String.toMedConditionModel(): MedicalConditionModel? {
    return Gson().fromJson<MedicalConditionModel>(this, MedicalConditionModel::class.java)
}
