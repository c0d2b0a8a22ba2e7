/*
 * Holds a fixed table of fecal types indexed by position, with lookups by number or by stored
 * string and a display-label helper. It also rebuilds an OutputModel with Gson from JSON or from
 * an Intent extra.
 */
package com.tordavik.cages.data.models

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.tordavik.cages.alarm.R

val fecalList = listOf(
    FecalItem(0, 0, R.string.str_na, "N/A"),
    FecalItem(1, R.drawable.ic_type_1, R.string.str_very_hard_and_dry, "type1"),
    FecalItem(2, R.drawable.ic_type_2, R.string.str_firm_but_not_hard, "type2"),
    FecalItem(3, R.drawable.ic_type_3, R.string.str_log_like_little_or_no, "type3"),
    FecalItem(4, R.drawable.ic_type_4, R.string.str_very_moist_soggy, "type4"),
    FecalItem(5, R.drawable.ic_type_5, R.string.str_very_moist_but_has_distinct_shape, "type5"),
    FecalItem(6, R.drawable.ic_type_6, R.string.str_has_texture_but_no_defined, "type6"),
    FecalItem(7, R.drawable.ic_type_7, R.string.str_watery_no_texture_flat, "type7")
)

fun getFecalByType(type: Int): FecalItem {
    // Index 0 is the N/A entry, so out-of-range numbers such as 0, -1 or 8 fall back to it.
    return if (type in 1 until fecalList.size)
        fecalList[type]
    else
        fecalList[0]
}

/**
 * Returns the position whose typeString matches, e.g. "type3" gives 3; null or unknown strings
 * give 0, the N/A entry.
 */
fun getFecalIndex(type: String?): Int {
    for (i in 0 until fecalList.size) {
        if (type == fecalList[i].typeString)
            return i
    }
    return 0
}

fun getFecalTypeAdapter(type: String?, context: Context): String {
    var typeStr = context.getString(R.string.str_na)
    for (i in 0 until fecalList.size) {
        if (type == fecalList[i].typeString) {
            // The label comes from the position, so "type5" shows as "Type 5", while "N/A" keeps
            // the localized text.
            typeStr = if(i != 0) "Type $i" else context.getString(R.string.str_na)
            break
        }
    }
    return typeStr
}

fun Intent.toOutputItem(): OutputModel? {
    // Null when the intent has no "outputItem" extra.
    return getStringExtra("outputItem")?.toOutputItem()
}

fun String.toOutputItem(): OutputModel {
    return Gson().fromJson(this, OutputModel::class.java)
}
