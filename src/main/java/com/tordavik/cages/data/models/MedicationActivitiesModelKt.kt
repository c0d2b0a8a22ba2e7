@file:JvmName("MedicationActivitiesModelKt")

package com.tordavik.cages.data.models

import app.ui.ViewUtils
import com.google.firebase.Timestamp
import java.util.Calendar
import java.util.Date

fun createActualModel(medModel: MedicationModel): MedicationActivitiesModel {
    return MedicationActivitiesModel().apply {
        // Truncates to midnight of the current day, so createdAt marks the day rather than the
        // moment. HOUR_OF_DAY is set after HOUR, so the afternoon's AM/PM field cannot make it
        // noon.
        createdAt = Timestamp(Calendar.getInstance().apply {
            set(Calendar.HOUR, 0)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time)
        medicationsId = medModel.uuid
        schedule = medModel.schedule
        // Keys are moved onto today's date; the true or false values carry over unchanged.
        scheduledTimes = medModel.scheduledTimes.setTodayData()
    }
}

// Moves each scheduled time key onto today's date, keeping its value.
fun HashMap<String, Boolean>.setTodayData(): HashMap<String, Boolean> {
    val tempData: HashMap<String, Boolean> = hashMapOf()
    val todayInstance = Calendar.getInstance()
    val tempSetDate = Calendar.getInstance()

    // Two keys whose times match after the move collapse into one entry, and the last value
    // iterated wins.
    forEach {
        val tempDate: Date = ViewUtils.parseDate(it.key)
        tempSetDate.time = tempDate
        // Only the date fields change; hour, minute and second come from the parsed key.
        tempSetDate.set(Calendar.YEAR, todayInstance.get(Calendar.YEAR))
        tempSetDate.set(Calendar.MONTH, todayInstance.get(Calendar.MONTH))
        tempSetDate.set(Calendar.DAY_OF_MONTH, todayInstance.get(Calendar.DAY_OF_MONTH))
        val date = tempSetDate.time
        tempData[ViewUtils.formatDate(date)] = it.value
    }
    return tempData
}
