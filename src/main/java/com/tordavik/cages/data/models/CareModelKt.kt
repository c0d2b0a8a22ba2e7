/*
 * Parses JSON into a CareModel, the reverse of CareModel.toJson.
 */
package com.tordavik.cages.data.models

import com.google.gson.Gson

fun String.toCareModel(): CareModel? =
    Gson().fromJson(this, CareModel::class.java)
