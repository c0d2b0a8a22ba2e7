/*
 * Holds one medication record and converts its scheduledTimes map, whose keys are time strings
 * read by ViewUtils.parseTime and written by formatTime. The helpers turn the map into lists or a
 * fresh daily map with keys moved onto today's date. toJson and toMedicationModel use Gson in
 * opposite directions.
 */
package com.tordavik.cages.data.models

import app.ui.ViewUtils
import com.google.gson.Gson
import com.google.firebase.Timestamp
import java.util.Calendar

data class MedicationModel(
    var createdAt: Timestamp = Timestamp.now(),
    var startDate: Timestamp = Timestamp.now(),
    var endDate: Timestamp = Timestamp.now(),
    var localTime: String = "",
    var drugName: String = "",
    var dosage: String = "",
    var schedule: String = "",
    var duration: Long = 0L,
    var animalId: String = "",
    var userId: String = "",
    var scheduledTimes: HashMap<String, Boolean> = HashMap(),
    var note: String = "",
    var uuid: String = "",
) {
    fun toJson(): String {
        return Gson().toJson(this)
    }
}

/**
 * Copies each key and flag unchanged into a MedicationTimeModel; order follows HashMap iteration,
 * so the list is not sorted by time.
 */
fun HashMap<String, Boolean>.convertToList(): MutableList<MedicationTimeModel> {
    val newList = mutableListOf<MedicationTimeModel>()
    for (element in this) {
        newList.add(MedicationTimeModel(element.key, element.value))
    }
    return newList
}

/**
 * Like convertToList, but each key is re-parsed and re-formatted onto today's date, keeping its
 * isGiven flag.
 */
fun HashMap<String, Boolean>.convertToTimeList(): MutableList<MedicationTimeModel> {
    val newList = mutableListOf<MedicationTimeModel>()
    for (element in this) {
        // Keep the stored time of day but move it onto today's date
        val currentCalendar = Calendar.getInstance()
        val targetCalendar = Calendar.getInstance()
        targetCalendar.time = ViewUtils.parseTime(element.key)
        targetCalendar[Calendar.YEAR] = currentCalendar[Calendar.YEAR]
        targetCalendar[Calendar.MONTH] = currentCalendar[Calendar.MONTH]
        targetCalendar[Calendar.DAY_OF_MONTH] = currentCalendar[Calendar.DAY_OF_MONTH]
        val time = targetCalendar.time
        val timeString = ViewUtils.formatTime(time)
        newList.add(MedicationTimeModel(timeString, element.value))
    }
    return newList
}

/**
 * Builds the reverse map for today with every flag reset to false, so earlier isGiven values are
 * dropped, and times that format to the same string merge into one key.
 */
fun MutableList<MedicationTimeModel>.getTodayMapData(): HashMap<String, Boolean> {
    val newMap = hashMapOf<String, Boolean>()
    for (element in this) {
        // Keep the stored time of day but move it onto today's date
        val currentCalendar = Calendar.getInstance()
        val targetCalendar = Calendar.getInstance()
        targetCalendar.time = ViewUtils.parseTime(element.time)
        targetCalendar[Calendar.YEAR] = currentCalendar[Calendar.YEAR]
        targetCalendar[Calendar.MONTH] = currentCalendar[Calendar.MONTH]
        targetCalendar[Calendar.DAY_OF_MONTH] = currentCalendar[Calendar.DAY_OF_MONTH]
        val time = targetCalendar.time
        val timeString = ViewUtils.formatTime(time)
        newMap[timeString] = false
    }
    return newMap
}

/**
 * Gson throws JsonSyntaxException on malformed JSON.
 */
fun String.toMedicationModel(): MedicationModel {
    return Gson().fromJson(this, MedicationModel::class.java)
}
