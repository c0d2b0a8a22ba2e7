package app.meds

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.meds.MedsApp.page
import app.medication.schedule.MedicationTimeScheduleFragment
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.google.firebase.Timestamp
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.MedicationModel
import com.tordavik.cages.data.models.toMedicationModel
import com.tordavik.cages.presentation.medication.MedicationAdministerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import java.util.TimeZone

/**
 * Issue 8, job 12: the doses given today, ticked off on a medication's Times screen; and the
 * schedule rules that decide whether a medication is due today at all.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MedicationDosesTest {

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        MedsApp.userWithAnimal(AnimalType.OWNER, "Rex")
    }

    @After
    fun tearDown() = TimeZone.setDefault(null) // the machine's own zone again

    private fun activities() = MedsApp.store.collection("medicationActivities").get().result!!.documents

    /** The pet's list, Times of its one medication: today's dose rows. */
    private fun openTimes(): FragmentActivity {
        val list = MedsApp.openPetMedications()
        MedsApp.rowOf(list.findViewById(R.id.rv_med_status_list), 0).findViewById<View>(R.id.rel_btn_administer).performClick()
        return AppTestSupport.follow(list) as FragmentActivity
    }

    private fun doseRow(times: Activity, position: Int) = MedsApp.rowOf(times.findViewById(R.id.recycler), position)

    @Test
    fun aDoseGivenIsRecordedForToday() {
        // Now is past noon, when Calendar.HOUR reads PM.
        TimeZone.setDefault(MedsApp.noonTimeZone())
        val med = MedsApp.medication("Amoxi", "Daily", listOf("20:00", "08:00"), MedsApp.daysFromNow(-1), MedsApp.daysFromNow(5))
        val times = openTimes()
        assertEquals("08:00", doseRow(times, 0).findViewById<TextView>(R.id.tv_left_column).text.toString())

        doseRow(times, 0).findViewById<View>(R.id.rel_btn_right).performClick()
        MedsApp.confirm()
        MedsApp.shot(times, "medication-doses-today")
        val record = activities().single()
        assertEquals(med.uuid, record.getString("medicationsId"))
        assertEquals(mapOf("08:00" to true, "20:00" to false), record.get("scheduledTimes"))
        // The record marks today: its midnight.
        assertEquals(MedsApp.midnight(), record.getTimestamp("createdAt")!!.toDate())
        assertEquals(times.getString(R.string.str_given), doseRow(times, 0).findViewById<TextView>(R.id.tv_right_column).text.toString())

        // Tapped again: not given after all, in the same record.
        doseRow(times, 0).findViewById<View>(R.id.rel_btn_right).performClick()
        AppTestSupport.idle()
        assertEquals(mapOf("08:00" to false, "20:00" to false), activities().single().get("scheduledTimes"))

        // Back: the screen closes with the medication's times of today.
        MedsApp.back(times.window.decorView)
        assertTrue(times.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(times).resultCode)
        assertEquals(med.uuid, shadowOf(times).resultIntent.getStringExtra("MODEL")!!.toMedicationModel().uuid)
    }

    private var petList: FragmentActivity? = null

    /**
     * Whether the Times screen of a medication with this schedule offers its doses today (else it
     * shows its empty picture); opened from the pet's medication list, as its Times button does.
     */
    private fun dueToday(schedule: String, start: Calendar, duration: Long, end: Calendar = MedsApp.daysFromNow(400)): Boolean {
        val list = petList ?: MedsApp.openPetMedications().also { petList = it }
        val med = MedicationModel(startDate = Timestamp(start.time), endDate = Timestamp(end.time), drugName = "Amoxi",
            schedule = schedule, duration = duration, scheduledTimes = hashMapOf("08:00" to false))
        val intent = MedicationAdministerActivity.newIntentForModel(list, med.toJson())
        val times = Robolectric.buildActivity(MedicationAdministerActivity::class.java, intent).setup().get()
        AppTestSupport.idle()
        val shown = times.page<MedicationTimeScheduleFragment>().requireView().findViewById<RecyclerView>(R.id.recycler).visibility == View.VISIBLE
        assertEquals(!shown, times.findViewById<View>(R.id.empty_image).visibility == View.VISIBLE)
        return shown
    }

    private fun ago(amount: Int, field: Int = Calendar.DATE) = MedsApp.daysFromNow(-amount, field)

    @Test
    fun dailyAndEveryOtherDay() {
        assertTrue(dueToday("Daily", ago(3), 10))
        assertEquals(false, dueToday("Daily", ago(1), 1))
        assertTrue(dueToday("Every other day", ago(2), 10))
        assertEquals(false, dueToday("Every other day", ago(3), 10))
    }

    @Test
    fun weeklyMonthlyQuarterlyYearlyCountTheirSteps() {
        assertTrue(dueToday("Weekly", ago(14), 3))
        assertEquals(false, dueToday("Weekly", ago(10), 3))
        assertEquals(false, dueToday("Weekly", ago(21), 3))
        // Month steps land on the start's day of the month, which days 29 to 31 do not always have.
        if (Calendar.getInstance().get(Calendar.DATE) <= 28) {
            assertTrue(dueToday("Monthly", ago(2, Calendar.MONTH), 3))
            assertEquals(false, dueToday("Monthly", ago(1, Calendar.MONTH).apply { add(Calendar.DATE, -1) }, 3))
            assertTrue(dueToday("Quarterly", ago(3, Calendar.MONTH), 2))
            assertEquals(false, dueToday("Quarterly", ago(1, Calendar.MONTH), 2))
        }
        assertTrue(dueToday("Yearly", ago(1, Calendar.YEAR), 2))
        assertEquals(false, dueToday("Yearly", ago(1, Calendar.YEAR), 1))
    }

    @Test
    fun notDueBeforeItsStartOrAfterItsEnd() {
        assertEquals(false, dueToday("Daily", MedsApp.daysFromNow(1), 10))
        assertEquals(false, dueToday("Daily", ago(10), 5, end = ago(5)))
    }
}
