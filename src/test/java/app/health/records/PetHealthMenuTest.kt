/*
 * Checks the pet's Health tab. Its header must name the pet, and each of its eight rows must start
 * PetHealthActivity with a CASE_TYPE from 0 to 7. Where a row has a list screen, the test launches
 * the started activity, checks the last fragment it holds, presses back and returns to the tab.
 * The medications row is checked only for its intent.
 */
package app.health.records

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.condition.view.PetHealthFragment
import app.detail.view.SurgeriesListFragment
import app.health.list.HealthListFragment
import app.incident.list.IncidentListFragment
import app.list.view.VaccinationListFragment
import app.medical.list.MedicalConditionsFragment
import app.search.view.SpecVisitListFragment
import app.testing.AppTestSupport
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.health.PetHealthActivity
import jaldaria.list.ui.JaldaRiaListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PetHealthMenuTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun eachRowOfThePetsHealthTabOpensItsRecords() {
        // The name given here is what the header check below expects.
        HealthWay.ownerWithPet("Biscuit")
        val pager = HealthWay.openHealthTab()
        HealthWay.screenshot(pager, "health-menu")
        val header = (pager as FragmentActivity).let {
            // The tab's PetHealthFragment is found among the first fragment's children; single
            // fails unless there is exactly one.
            it.supportFragmentManager.fragments.first().childFragmentManager.fragments
                .filterIsInstance<PetHealthFragment>().single().requireView()
        }.findViewById<TextView>(R.id.title_text)
        assertEquals("Biscuit's health", header.text.toString())
        // Each row opens PetHealthActivity with its case number, which picks the list it hosts.
        val rows = listOf(
            Triple(R.id.btn_vet_visits, 0, JaldaRiaListFragment::class.java),
            Triple(R.id.btn_surgeries_pet, 1, SurgeriesListFragment::class.java),
            Triple(R.id.btn_vaccination_pet, 2, VaccinationListFragment::class.java),
            Triple(R.id.btn_medications_pet, 3, null),
            Triple(R.id.btn_incidents_pet, 4, IncidentListFragment::class.java),
            Triple(R.id.btn_medical_conditions_pet, 5, MedicalConditionsFragment::class.java),
            Triple(R.id.btn_spec_visit_pet, 6, SpecVisitListFragment::class.java),
            Triple(R.id.btn_weight_pet, 7, HealthListFragment::class.java),
        )
        for ((row, case, screen) in rows) {
            pager.findViewById<View>(row).performClick()
            // Peeking leaves the started intent queued rather than taking it off.
            val started = shadowOf(pager).peekNextStartedActivityForResult()
            assertEquals(PetHealthActivity::class.java.name, started.intent.component!!.className)
            // A missing extra reads as -1, which matches none of the cases 0 to 7.
            assertEquals(case, started.intent.getIntExtra("CASE_TYPE", -1))
            // The medications list is the medications jobs' own screen.
            if (screen == null) { shadowOf(pager).nextStartedActivity; continue }
            val records = pager.next() as PetHealthActivity
            // The hosted list is taken to be the last fragment in the activity's fragment manager.
            assertEquals(screen, records.supportFragmentManager.fragments.last().javaClass)
            records.pressBack()
            // Pressing back must finish the records screen with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(records).resultCode)
            records.returnTo(pager)
        }
        // After all eight rows, the tab's title is still on screen.
        assertTrue(pager.findViewById<TextView>(R.id.title_text).isShown)
    }
}
