/*
 * Tests the helpers that turn an animal's feeding times into today's record, both as list rows and
 * as a map of time to given, and that read rows back from a stored FeedingModel. Every fresh row
 * or entry starts as not given, and a stored record keeps its ticks.
 */
package com.tordavik.cages.data.models

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Today's feeding record as the status screen starts it from the animal's feeding times. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedingTodayTest {

    @Test fun todaysRowsStartNotGivenInTheAnimalsOrder() {
        // The rows keep the order of the list given, not the order of the times; "18:30" stays
        // ahead of "08:00".
        assertEquals(
            listOf(FeedingAdapterModel("18:30", false), FeedingAdapterModel("08:00", false)),
            listOf("18:30", "08:00").getFeedingTodayAdapterData()
        )
    }

    @Test fun aTimeSetTwiceIsOneEntryOfTodaysRecord() {
        // A time listed twice becomes one key; map equality ignores order.
        assertEquals(mapOf("08:00" to false, "18:30" to false), listOf("08:00", "18:30", "08:00").getFeedingTodayMapData())
    }

    @Test fun aStoredRecordGivesOneRowPerTimeWithItsTick() {
        val record = FeedingModel(feedings = hashMapOf("08:00" to true, "18:30" to false))
        // Compared as sets, because a HashMap gives the rows in no fixed order.
        assertEquals(setOf(FeedingAdapterModel("08:00", true), FeedingAdapterModel("18:30", false)), record.getAdapterData().toSet())
    }
}
