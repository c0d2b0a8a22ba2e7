/*
 * Drives a pet owner's medication list, reached from the animal's Health tab, with Robolectric.
 * The tests cover listing, swipe-to-delete, the Times screen, the read-only details, and adding a
 * medication through the form that MedicationAdministerActivity hosts. Each test creates its own
 * owner with the animal Rex and any medications before opening the list through MedsApp. The
 * screen is then checked against the stored medications collection.
 */
package app.meds

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.detail.MedicationsFragment
import app.list.MedicationDetailFragment
import app.meds.MedsApp.page
import app.medication.MedicationListFragment
import app.medication.schedule.MedicationTimeScheduleFragment
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.presentation.medication.MedicationAdministerActivity
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** Issue 8, job 9: a pet's medications (Health tab, Medications). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PetMedicationsTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun listGiveViewInfoAndSwipeDelete() {
        MedsApp.userWithAnimal(AnimalType.OWNER, "Rex")
        // Both medications started yesterday, so both are listed.
        MedsApp.medication("Amoxi", "Daily", listOf("08:00", "20:00"), MedsApp.daysFromNow(-1), MedsApp.daysFromNow(5))
        MedsApp.medication("Zyrtec", "Weekly", listOf("09:00"), MedsApp.daysFromNow(-1), MedsApp.daysFromNow(20))
        val screen = MedsApp.openPetMedications()
        MedsApp.shot(screen, "pet-medications")
        val list = screen.findViewById<RecyclerView>(R.id.rv_med_status_list)
        // The title is built from the animal's name.
        assertEquals("Rex medications", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(2, list.adapter!!.itemCount)

        // Swiped away and confirmed: gone from the list and the store.
        val gone = screen.page<MedicationListFragment>().adapter.medications[0].drugName
        // Which medication sits at row 0 follows the adapter's order, so the deleted name is read
        // from the adapter first and compared as a set below.
        MedsApp.swipeDelete(list, 0)
        MedsApp.confirm()
        assertEquals(1, MedsApp.medications().size)
        assertEquals(1, list.adapter!!.itemCount)
        // rowOf lays the list out at 480 by 800 so that a view holder exists for the position.
        val row = MedsApp.rowOf(list, 0)
        val kept = row.findViewById<TextView>(R.id.tv_left_column).text.toString()
        assertEquals(setOf("Amoxi", "Zyrtec"), setOf(gone, kept))

        // Times: today's doses of this medication, to give.
        row.findViewById<View>(R.id.rel_btn_administer).performClick()
        // The Times button starts MedicationAdministerActivity for the kept medication.
        MedsApp.overlay(screen) { give ->
            assertTrue(give is MedicationAdministerActivity)
            assertEquals(kept, (give as MedicationAdministerActivity).page<MedicationTimeScheduleFragment>().medication.drugName)
            // Finished so that overlay restarts the list screen.
            give.finish()
        }

        // The name: the medication's details, read-only.
        row.findViewById<View>(R.id.tv_left_column).performClick()
        AppTestSupport.idle()
        val info = screen.page<MedicationDetailFragment>().requireView()
        MedsApp.shot(screen, "pet-medication-info")
        // The details page shows the stored name and dosage, with its fields disabled.
        assertEquals(kept, MedsApp.item(info, R.id.drug_name).text)
        assertEquals("5 ml", MedsApp.item(info, R.id.dosage).text)
        assertEquals(false, MedsApp.item(info, R.id.drug_name).editText.isEnabled)
    }

    @Test
    fun addAnotherMedicationFromTheList() {
        MedsApp.userWithAnimal(AnimalType.OWNER, "Rex")
        val screen = MedsApp.openPetMedications()
        screen.findViewById<View>(R.id.button_add).performClick()
        // Add starts MedicationAdministerActivity, which hosts its own MedicationsFragment whose
        // Add opens the form.
        MedsApp.overlay(screen) { add ->
            val pets = (add as MedicationAdministerActivity).page<MedicationsFragment>()
            pets.requireView().findViewById<View>(R.id.button_add).performClick()
            AppTestSupport.idle()
            val form = add.page<MedicationDetailFragment>().requireView()
            MedsApp.type(form, R.id.drug_name, "Zyrtec")
            MedsApp.type(form, R.id.dosage, "1 tablet")
            form.findViewById<BaseItemTextSelectorView>(R.id.duration).editText.setText("3")
            MedsApp.item(form, R.id.date_start).findViewById<View>(R.id.image_icon).performClick()
            MedsApp.pickDate(Calendar.getInstance())
            MedsApp.shot(add, "pet-medication-add")
            // Done saves the medication and closes the form over that fragment's list.
            MedsApp.menu(form, R.id.menu_done)
            // The form closed over the pet's medications, which show the new one.
            assertEquals(1, pets.medicationAdapter.itemCount)
            // Back closes the activity; the original list then shows the new medication too.
            add.onBackPressed()
        }
        assertEquals("Zyrtec", MedsApp.medications().single().getString("drugName"))
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rv_med_status_list).adapter!!.itemCount)
    }
}
