/*
 * Checks that the feeding repository loads only the record created at today's midnight, and that
 * saving a loaded record updates it. The test saves yesterday's and today's records and reads back
 * through todaysRecord after each step. It idles the main looper after every call so the callbacks
 * have fired.
 */
package app.data.feedings

import android.os.Looper
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.FeedingModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirestoreFeedingRepositoryTest {

    private lateinit var repository: FirestoreFeedingRepository
    private val animal = AnimalModel().apply { uuid = "pet-north-biscuit" }

    @Before
    fun setUp() {
        // Clears the store so records from another test cannot match today.
        FirebaseFirestore.getInstance().reset()
        repository = FirestoreFeedingRepository()
    }

    @Test
    fun onlyTodaysFeedingRecordIsLoadedAndASaveUpdatesIt() {
        val yesterday = FeedingModel(createdAt = Timestamp(midnight(-1)), feedings = hashMapOf("08:00" to true), petId = animal.uuid!!)
        repository.saveFeeding(yesterday, {}, { throw AssertionError(it) })
        idle()
        assertNull(todaysRecord())

        val today = FeedingModel(createdAt = Timestamp(midnight(0)), feedings = hashMapOf("08:00" to false, "18:00" to false), petId = animal.uuid!!)
        repository.saveFeeding(today, {}, { throw AssertionError(it) })
        idle()
        val loaded = todaysRecord()!!
        assertEquals(today.uuid, loaded.uuid)

        // The loaded record keeps its uuid, so saving it rewrites the same record and the next
        // read shows 08:00 set.
        loaded.feedings["08:00"] = true
        repository.saveFeeding(loaded, {}, { throw AssertionError(it) })
        idle()
        assertEquals(mapOf("08:00" to true, "18:00" to false), todaysRecord()!!.feedings)
    }

    private fun todaysRecord(): FeedingModel? {
        // Starts as a non-null marker so a callback that never fires is not mistaken for the null
        // answer that assertNull expects.
        var record: FeedingModel? = FeedingModel(petId = "not loaded")
        repository.getTodayFeedings(animal, { record = it }, { throw AssertionError(it) })
        idle()
        return record
    }

    private fun midnight(daysFromToday: Int) = Calendar.getInstance().apply {
        // For example, called at 15:30 on day D, midnight(-1) gives 00:00 of day D-1 and
        // midnight(0) gives 00:00 of day D; add rolls over month ends.
        add(Calendar.DAY_OF_MONTH, daysFromToday)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
