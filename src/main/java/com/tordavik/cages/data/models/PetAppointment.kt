/*
 * Converts pet appointments between Firestore documents, a field map for writing, and JSON carried
 * in Intent extras. toHashMap produces the map that toPetAppointment reads back, with the document
 * id used as uuid instead of a stored field. Reading tolerates time stored either as a Timestamp
 * or as a string, and cost stored either as a Double or as a string. toIntent and
 * Intent.toPetAppts share the private ITEM_NAME key, so the JSON round trip only works between
 * them.
 */
package com.tordavik.cages.data.models

import android.content.Intent
import app.ui.ViewUtils
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date

fun PetAppointment.toHashMap(): java.util.HashMap<String, Any?> {
    val map = java.util.HashMap<String, Any?>()
    map["petId"] = petId
    map["userId"] = userId
    map["startAt"] = startAt
    map["time"] = time
    map["calendar"] = calendar
    map["typeId"] = typeId
    map["typeTitle"] = typeTitle
    map["surgeryType"] = surgeryType
    map["reason"] = reason
    map["location"] = location
    map["person"] = person
    map["cost"] = cost
    // This snake-case key has to stay in step with the "cost_currency" read in toPetAppointment.
    map["cost_currency"] = costCurrency
    map["details"] = details
    return map
}

/**
 * Returns null when the snapshot has no data or an empty map; otherwise the result's uuid is the
 * document id.
 */
fun DocumentSnapshot.toPetAppointment(): PetAppointment? {
    val uid = id
    val data = data

    data?.let {
        if (it.isNotEmpty()) {
            val petAppt = PetAppointment()
            petAppt.uuid = uid
            petAppt.petId = it["petId"] as String?
            petAppt.userId = it["userId"] as String?

            petAppt.startAt = it["startAt"] as Timestamp
            // A string time is parsed as HH-mm-ss onto the epoch day, so "09-30-00" keeps only the
            // clock time; a missing time leaves the default of now, and a string that does not
            // parse throws.
            it["time"]?.let { time ->
                when (time) {
                    is Timestamp -> petAppt.time = time
                    null, is String -> {
                        (it["time"] as String?)?.let { timeStr ->
                            val parser = SimpleDateFormat("HH-mm-ss")
                            val date = parser.parse(timeStr) as Date
                            petAppt.time = Timestamp(date)
                        }
                    }
                }
            }
            get("cost")?.let { cost ->
                when (cost) {
                    is Double -> petAppt.cost = cost
                    is String -> petAppt.cost = cost.toDoubleOrNull()
                }
            }

            petAppt.calendar = it["calendar"] as String?
            petAppt.typeId = it["typeId"] as String?
            petAppt.typeTitle = it["typeTitle"] as String?
            petAppt.surgeryType = it["surgeryType"] as String?
            petAppt.reason = it["reason"] as String?
            petAppt.location = it["location"] as String?
            petAppt.person = it["person"] as String?
            petAppt.costCurrency = it["cost_currency"] as String?
            petAppt.details = it["details"] as String?

            return petAppt
        }
    }

    return null
}

/**
 * Null when the intent lacks the extra written by toIntent.
 */
fun Intent.toPetAppts(): PetAppointment? {
    return getStringExtra(ITEM_NAME)?.toPetAppts()
}

fun String.toPetAppts(): PetAppointment {
    return Gson().fromJson(this, PetAppointment::class.java)
}

/**
 * Extra key shared by toIntent and toPetAppts.
 */
private const val ITEM_NAME = "petAppointment"

/**
 * The uuid defaults to a freshly generated value and is replaced by the document id when loaded
 * from Firestore.
 */
class PetAppointment {
    // pet id
    var petId: String? = null
    // user id
    var userId: String? = null
    // time when the appointment created for this pet
    var startAt: Timestamp = Timestamp.now()

    // time of the appointment
    var time: Timestamp = Timestamp.now()
    // selected date for the appointment
    var calendar: String? = null // calendar
    // appointment type id
    var typeId: String? = null
    // typeTitle ( add new Type )
    var typeTitle: String? = null

    // if surgery then surgery type
    var surgeryType: String? = null
    // reason for Emergency or Other
    var reason: String? = null // reason ( if emergency or other )

    var location: String? = null // location
    // selected doctor
    var person: String? = null // person

    /**
     * Numeric strings in stored documents are converted on read; non-numeric strings become null.
     */
    var cost: Double? = null // cost
    var costCurrency: String? = null // currency of the cost

    var details: String? = null // details of the appointment

    // unique id of the appointment
    var uuid: String = ViewUtils.generateUuid()

    /**
     * Packs the whole appointment as JSON under ITEM_NAME, uuid included, so Intent.toPetAppts can
     * rebuild it.
     */
    fun toIntent(): Intent {
        val intent = Intent()
        intent.putExtra(ITEM_NAME, this.toJson())
        return intent
    }
    // convert class to json
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
