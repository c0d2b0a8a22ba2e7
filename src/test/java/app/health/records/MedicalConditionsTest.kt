/*
 * Drives the medical conditions screens the same way as the incident tests. Two conditions are
 * added through the form, one has its solution edited, that one is deleted from its view and the
 * other is swiped away. The list rows and the records stored for the pet are checked after each
 * step. A second test shows that a form with notes but no condition name stays open, flags the
 * name and stores nothing.
 */
package app.health.records

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MedicalConditionsTest {

    private lateinit var petId: String

    @Before
    fun setUp() {
        // The reset comes before the pet is created, so petId names a pet made afterwards.
        AppTestSupport.resetStandIns()
        petId = HealthWay.ownerWithPet()
    }

    @Test
    fun anOwnerRecordsEditsAndRemovesConditions() {
        val list = HealthWay.openHealthTab().openRecords(R.id.btn_medical_conditions_pet)
        HealthWay.screenshot(list, "conditions-empty")
        val rows = list.findViewById<RecyclerView>(R.id.rv_med_conditions_list)
        for (what in listOf("Arthritis", "Allergy")) {
            list.findViewById<View>(R.id.rel_btn_add_med_condition).performClick()
            val form = list.next()
            form.type(R.id.bitv_condition_name_med, what)
            form.type(R.id.bitv_solution_med, "Tablets")
            form.type(R.id.bitv_notes_med, "Since spring")
            HealthWay.screenshot(form, "condition-form")
            form.tapMenu(R.id.menu_done)
            form.returnTo(list)
        }
        HealthWay.screenshot(list, "conditions")
        assertEquals(2, rows.count())
        // These are compared as a set, since the test does not fix the order the two conditions
        // come back in.
        assertEquals(setOf("Arthritis", "Allergy"),
            HealthWay.stored("medicalConditions", petId).map { it.getString("conditionName") }.toSet())

        rows.row(0).performClick()
        val opened = list.next()
        // The name is read from the opened record, so the lookup below holds whichever condition
        // row 0 is.
        val first = opened.field(R.id.bitv_condition_name_med).text
        opened.tapMenu(R.id.menu_edit)
        opened.type(R.id.bitv_solution_med, "Diet")
        opened.tapMenu(R.id.menu_done)
        // The solution typed into the form is stored as solution. single fails unless exactly one
        // record has that name.
        assertEquals("Diet", HealthWay.stored("medicalConditions", petId)
            .single { it.getString("conditionName") == first }.getString("solution"))
        opened.tapMenu(R.id.menu_edit)
        opened.findViewById<View>(R.id.rel_remove_layout_output).performClick()
        confirmDialog()
        opened.returnTo(list)
        assertEquals(1, rows.count())

        rows.swipeAndConfirm(0)
        assertEquals(0, rows.count())
        assertEquals(0, HealthWay.stored("medicalConditions", petId).size)
    }

    @Test
    fun aConditionWithoutANameIsRefused() {
        val list = HealthWay.openHealthTab().openRecords(R.id.btn_medical_conditions_pet)
        list.findViewById<View>(R.id.rel_btn_add_med_condition).performClick()
        val form = list.next()
        // Notes are filled so the form is not blank; only the name is missing.
        form.type(R.id.bitv_notes_med, "Limping")
        form.tapMenu(R.id.menu_done)
        assertFalse(form.isFinishing)
        assertTrue(form.field(R.id.bitv_condition_name_med).findViewById<View>(R.id.tv_error).isShown)
        assertEquals(0, HealthWay.stored("medicalConditions", petId).size)
    }
}
