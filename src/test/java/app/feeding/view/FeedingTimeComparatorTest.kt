/*
 * Checks that FeedingTimeComparator orders feeding rows by their "HH:mm" time, so "07:00", "12:15"
 * and "18:30" come out in that order. The flag is ignored, since sorting does not depend on it.
 */
package app.feeding.view

import com.tordavik.cages.data.models.FeedingAdapterModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedingTimeComparatorTest {

    @Test
    fun feedingRowsSortByTimeOfDay() {
        val rows = listOf(
            FeedingAdapterModel("18:30", false),
            FeedingAdapterModel("07:00", true),
            FeedingAdapterModel("12:15", false)
        )

        val sorted = rows.sortedWith(FeedingTimeComparator())

        assertEquals(listOf("07:00", "12:15", "18:30"), sorted.map { it.time })
    }
}
