/*
 * Selectable appointment type holding a calendar, title and uuid, which can be turned into JSON
 * with Gson.
 */
package com.tordavik.cages.data.models

import android.content.Intent
import com.google.gson.Gson

class ApptsTypeItem () {
    var calendar: String? = null
    var title: String? = null
    var uuid: String? = null
    var isSelected: Boolean = false

    fun toJson(): String {
        return Gson().toJson(this)
    }

    /**
     * Puts the whole object as JSON under the "apptsTypeItem" extra; a receiver rebuilds it by
     * parsing that string.
     */
    fun toIntent(): Intent {
        val intent = Intent()
        intent.putExtra("apptsTypeItem", this.toJson())
        return intent
    }
}
