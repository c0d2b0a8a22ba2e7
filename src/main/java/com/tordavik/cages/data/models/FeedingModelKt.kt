/*
 * Converts feeding data into adapter rows and storable maps. getAdapterData turns a FeedingModel's
 * map into adapter rows. The two List<String> extensions parse each time string, move it onto
 * today's date while keeping its time of day, and format it again. One returns unchecked adapter
 * rows and the other returns a map of unchecked entries. Both depend on ViewUtils.parseDate and
 * formatDate using matching formats.
 */
@file:JvmName("FeedingModelKt")

package com.tordavik.cages.data.models

import app.ui.ViewUtils
import timber.log.Timber
import app.ui.ViewUtils.formatDate
import app.ui.ViewUtils.parseDate
import java.util.ArrayList
import java.util.Calendar

fun FeedingModel.getAdapterData(): List<FeedingAdapterModel> {
    val feedingAdapterList = mutableListOf<FeedingAdapterModel>()
    // Row order follows HashMap iteration order, not time order.
    feedings.entries.forEach { item ->
        feedingAdapterList.add(FeedingAdapterModel(item.key, item.value))
    }
    return feedingAdapterList
}

fun List<String>.getFeedingTodayAdapterData(): List<FeedingAdapterModel> {
    val statusAdapterModels = ArrayList<FeedingAdapterModel>()
    forEach { dateString ->
        val currentDay = Calendar.getInstance()
        val feedingDay = Calendar.getInstance()
        feedingDay.time = ViewUtils.parseDate(dateString)
        // Only year, month and day are replaced, so a string parsed to any day at 08:30 becomes
        // today at 08:30.
        feedingDay.set(Calendar.YEAR, currentDay.get(Calendar.YEAR))
        feedingDay.set(Calendar.MONTH, currentDay.get(Calendar.MONTH))
        feedingDay.set(Calendar.DAY_OF_MONTH, currentDay.get(Calendar.DAY_OF_MONTH))

        statusAdapterModels.add(FeedingAdapterModel(ViewUtils.formatDate(feedingDay.time), false))
    }
    Timber.i("--- statusAdapter list presenter: $statusAdapterModels")
    return statusAdapterModels
}

fun List<String>.getFeedingTodayMapData(): HashMap<String, Boolean> {
    val feedingMap = HashMap<String, Boolean>()
    forEach { dateString ->
        val currentDay = Calendar.getInstance()
        val feedingDay = Calendar.getInstance()
        feedingDay.time = ViewUtils.parseDate(dateString)
        feedingDay.set(Calendar.YEAR, currentDay.get(Calendar.YEAR))
        feedingDay.set(Calendar.MONTH, currentDay.get(Calendar.MONTH))
        feedingDay.set(Calendar.DAY_OF_MONTH, currentDay.get(Calendar.DAY_OF_MONTH))

        // Duplicate strings collapse into one key here, while the list version keeps a row for
        // each.
        feedingMap[ViewUtils.formatDate(feedingDay.time)] = false
    }
    return feedingMap
}
