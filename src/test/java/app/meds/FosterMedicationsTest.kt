/*
 * Drives a foster animal's Medications tab with Robolectric, from the tab's Add button through the
 * medication form and its dose-time screen to the stored record and its reminder alarm. Before
 * each test, the default time zone is moved to one where it is about noon, and a signed-in foster
 * user with one animal, Milo, is created. tearDown puts the machine's own zone back. The tests
 * chain openNewForm and fillDailyFromToday, then answer each dialog through MedsApp helpers.
 * Results are read from the stored medications, the tab's list adapter and the shadow
 * AlarmManager.
 */
package app.meds

import android.app.AlarmManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.detail.MedicationsFragment
import app.list.MedicationDetailFragment
import app.meds.MedsApp.page
import app.medication2.SetUpTimeFragment
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.TimeZone

/** Issue 8, jobs 10 and 11: a foster's Medications tab, its form and the dose-time set-up. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FosterMedicationsTest {

    /**
     * Read on every use, so it always gives the shadow AlarmManager of the application the current
     * test runs in.
     */
    private val alarms get() = shadowOf(MedsApp.context.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        // At about noon, 08:00 has already passed today, which is why the 08:00 reminder below
        // falls on tomorrow.
        TimeZone.setDefault(MedsApp.noonTimeZone())
        // A foster animal, so its pager has the Medications tab that openFosterMedications
        // selects.
        MedsApp.userWithAnimal(AnimalType.FOSTER, "Milo")
    }

    @After
    fun tearDown() = TimeZone.setDefault(null) // the machine's own zone again

    /** The tab's Add: the empty form of the foster's pager. */
    private fun openNewForm(foster: androidx.fragment.app.FragmentActivity): View {
        // page returns the last fragment of that class among the activity's fragments and their
        // child fragments, and throws if there is none.
        foster.page<MedicationsFragment>().requireView().findViewById<View>(R.id.button_add).performClick()
        // Lets the fragment change commit before the form page is looked up.
        AppTestSupport.idle()
        return foster.page<MedicationDetailFragment>().requireView()
    }

    /** Amoxi 5 ml, the Daily schedule (first item), this duration, starting today. */
    private fun fillDailyFromToday(form: View, duration: String) {
        MedsApp.type(form, R.id.drug_name, "Amoxi")
        MedsApp.type(form, R.id.dosage, "5 ml")
        // The schedule button opens a list dialog, and item 0 is stored as "Daily", as the first
        // test checks.
        MedsApp.item(form, R.id.schedule).findViewById<View>(R.id.rel_main_btn).performClick()
        MedsApp.chooseItem(0)
        // The duration field is a selector view, not a BaseItemTextView, so its text is set
        // directly.
        form.findViewById<com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView>(R.id.duration).editText.setText(duration)
        MedsApp.item(form, R.id.date_start).findViewById<View>(R.id.image_icon).performClick()
        // Confirms today's date in the DatePickerDialog the icon opened.
        MedsApp.pickDate(Calendar.getInstance())
    }

    @Test
    fun addEditAndDeleteAMedicationWithItsReminders() {
        val foster = MedsApp.openFosterMedications()
        val form = openNewForm(foster)
        fillDailyFromToday(form, "5")
        // Starts the dose-time screen as its own activity; overlay stops the pager while it runs
        // and hands its result back when it finishes.
        MedsApp.item(form, R.id.scheduled_times).findViewById<View>(R.id.image_icon).performClick()
        MedsApp.overlay(foster) { times ->
            times.findViewById<View>(R.id.button_add).performClick()
            MedsApp.pickTime(8, 0)
            MedsApp.menu(times.window.decorView, R.id.menu_apply)
        }
        // Writes a PNG of the screen under target/screens.
        MedsApp.shot(foster, "foster-medication-form")
        MedsApp.menu(form, R.id.menu_done)

        // Stored for the foster, back on the tab's list, and its 08:00 reminder set for tomorrow.
        val saved = MedsApp.medications().single()
        assertEquals("Amoxi", saved.getString("drugName"))
        assertEquals(MedsApp.animal.uuid, saved.getString("petId"))
        assertEquals("Daily", saved.getString("schedule"))
        // Each time maps to a given flag, false for a new medication.
        assertEquals(mapOf("08:00" to false), saved.get("scheduledTimes"))
        val list = foster.page<MedicationsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler)
        assertEquals(1, list.adapter!!.itemCount)
        // With now at noon, 08:00 tomorrow is the first time after now; seconds and millis are
        // zeroed so it matches the alarm exactly.
        val tomorrow8 = MedsApp.daysFromNow(1).apply { set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(listOf(tomorrow8.timeInMillis), alarms.scheduledAlarms.map { it.triggerAtTime })

        // Opened from the list, Edit, a new dosage, Done: stored.
        MedsApp.rowOf(list, 0).findViewById<View>(R.id.text_label).performClick()
        AppTestSupport.idle()
        // The same lookup now returns the detail page of the tapped row.
        val edit = foster.page<MedicationDetailFragment>().requireView()
        // Edit makes the fields writable before a new dosage is typed.
        MedsApp.menu(edit, R.id.menu_edit)
        MedsApp.type(edit, R.id.dosage, "10 ml")
        MedsApp.menu(edit, R.id.menu_done)
        assertEquals("10 ml", MedsApp.medications().single().getString("dosage"))
        // Its reminder set again in place of the one before.
        assertEquals(listOf(tomorrow8.timeInMillis), alarms.scheduledAlarms.filter { !shadowOf(it.operation).isCanceled }.map { it.triggerAtTime })

        // Edit, Delete, confirmed: gone, with its reminder, and the list shows again.
        MedsApp.menu(edit, R.id.menu_edit)
        // The remove text is reached only after Edit.
        edit.findViewById<View>(R.id.text_remove).performClick()
        MedsApp.confirm()
        assertEquals(0, MedsApp.medications().size)
        // The scheduled alarms are counted unfiltered, so both the replaced reminder and the
        // current one must be gone.
        assertEquals(0, alarms.scheduledAlarms.size)
        // Throws unless the list page is present again.
        foster.page<MedicationsFragment>()
    }

    @Test
    fun aFormWithoutDrugDosageOrStartIsRefused() {
        val foster = MedsApp.openFosterMedications()
        val form = openNewForm(foster)
        MedsApp.menu(form, R.id.menu_done)
        // Done on an empty form shows the validation toast and marks the drug name field, storing
        // nothing.
        assertEquals(MedsApp.context.getString(R.string.str_fields_validate_error), ShadowToast.getTextOfLatestToast())
        assertEquals(MedsApp.context.getString(R.string.str_field_error), MedsApp.item(form, R.id.drug_name).getErrorTextView().text.toString())
        assertEquals(0, MedsApp.medications().size)
    }

    @Test
    fun doseTimesAreAddedChangedAndRemoved() {
        val foster = MedsApp.openFosterMedications()
        val form = openNewForm(foster)
        MedsApp.type(form, R.id.drug_name, "Amoxi")
        MedsApp.item(form, R.id.scheduled_times).findViewById<View>(R.id.image_icon).performClick()
        MedsApp.overlay(foster) { times ->
            val setUp = (times as androidx.fragment.app.FragmentActivity).page<SetUpTimeFragment>()
            // Times are added out of order (20:00, 08:00, 12:00); the adapter keeps them sorted,
            // as the next check shows.
            times.findViewById<View>(R.id.button_add).performClick()
            MedsApp.pickTime(20, 0)
            times.findViewById<View>(R.id.button_add).performClick()
            MedsApp.pickTime(8, 0)
            times.findViewById<View>(R.id.button_add).performClick()
            MedsApp.pickTime(12, 0)
            MedsApp.shot(times, "medication-dose-times")
            assertEquals(listOf("08:00", "12:00", "20:00"), setUp.timeAdapter.times.map { it.time })
            // A time tapped: changed with the picker; a time swiped away: removed.
            MedsApp.rowOf(times.findViewById(R.id.recycler), 2).findViewById<View>(R.id.text_name).performClick()
            // The row at position 2 is 20:00, which becomes 21:30.
            MedsApp.pickTime(21, 30)
            // Row 1 is 12:00; the swipe only asks, and the deletion happens on confirm.
            MedsApp.swipeDelete(times.findViewById(R.id.recycler), 1)
            MedsApp.confirm()
            MedsApp.menu(times.window.decorView, R.id.menu_apply)
            // Apply finishes the screen, so overlay passes its result back to the form.
            assertTrue(times.isFinishing)
        }
        // 20:00 became 21:30 and 12:00 was removed, leaving these two keys.
        assertEquals(setOf("08:00", "21:30"), foster.page<MedicationDetailFragment>().medication.scheduledTimes.keys)
    }

    @Test
    fun aDailyMedicationOfOneDayEndsOnItsStartDay() {
        val foster = MedsApp.openFosterMedications()
        val form = openNewForm(foster)
        fillDailyFromToday(form, "1")
        MedsApp.menu(form, R.id.menu_done)

        val saved = MedsApp.medications().single()
        assertEquals("Daily", saved.getString("schedule"))
        // Compares year and day of year in the noon zone, ignoring the time of day.
        fun day(field: String) = Calendar.getInstance().apply { time = saved.getTimestamp(field)!!.toDate() }
            .let { listOf(it.get(Calendar.YEAR), it.get(Calendar.DAY_OF_YEAR)) }
        assertEquals(day("startDate"), day("endDate"))
    }
}
