/*
 * Tests the screens reached from a foster's row in My fosters. setUp stores Clover before leaving
 * the welcome page, then keeps the first list row for both tests. One test opens the foster, steps
 * the tab bar through pages 0 to 4, checks each page's fragment class and backs out with
 * RESULT_OK. The other opens the status hub and checks where each of its rows leads.
 */
package app.mainshell

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.appointments2.AppointmentMessages
import app.detail.MedicationsFragment
import app.dosage.list.StatusNotesFragment
import app.feature.pets.close.FosterDetailFragment
import app.feature.pets.list.FosterListFragment
import app.feeding.ui.SetUpTimeFragment
import app.gallery.WellnessFragment
import app.health.list.HealthListFragment
import app.mainshell.MainShell.page
import app.mainshell.MainShell.screen
import app.output.actions.OutputListFragment
import app.pet.gallery.PetGalleryFragment
import app.testing.AppTestSupport
import app.ui.base.pager.ListPagerAdapter
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.medication.MedicationAdministerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs: a foster's pager (details, gallery, feeding times, medications, appointments) and its status hub. */
@RunWith(RobolectricTestRunner::class)
class FosterScreensTest {

    private lateinit var main: Activity
    /**
     * Row 0 of My fosters, taken once in setUp; Clover is the only pet stored, so it is her row.
     */
    private lateinit var firstRow: android.view.View

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        main = MainShell.startMain()
        MainShell.storePet(FirebaseAuth.getInstance().currentUser!!.uid, "Clover", "FOSTER")
        MainShell.getStarted(main)
        firstRow = MainShell.row(page<FosterListFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_animals), 0)
    }

    @Test
    fun aFosterOpensOnItsDetailsAndItsBarShowsEachPage() {
        firstRow.performClick()
        val foster = AppTestSupport.follow(main)!!
        assertEquals("Clover", MainShell.text(page<FosterDetailFragment>(foster).requireView(), R.id.foster_name))

        val pager = screen(foster).requireView().findViewById<ViewPager>(R.id.view_pager)
        // Each class comes from the adapter's item at n, not from a fragment looked up on screen.
        val shown = (0 until 5).map { n ->
            MainShell.tapTab(foster, n)
            // Each tab tap must move the pager to the same index.
            assertEquals(n, pager.currentItem)
            (pager.adapter as ListPagerAdapter).getItem(n).javaClass
        }
        assertEquals(listOf(FosterDetailFragment::class.java, PetGalleryFragment::class.java, SetUpTimeFragment::class.java,
            MedicationsFragment::class.java, AppointmentMessages::class.java), shown)
        foster.onBackPressed()
        // Backing out of the foster must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(foster).resultCode)
    }

    @Test
    fun theStatusHubNamesTheFosterAndItsRowsOpenTheirScreens() {
        MainShell.tap(firstRow, R.id.rel_btn_enter_status)
        val status = AppTestSupport.follow(main) as FragmentActivity
        val hub = screen(status).requireView()
        assertEquals(status.getString(R.string.toolbar_status).format("Clover"),
            hub.findViewById<TextView>(R.id.title_text).text.toString())

        // Taps a hub row, then returns the class of whatever fragment sits in R.id.container.
        fun open(row: Int): Class<*> {
            MainShell.tap(hub, row)
            return status.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass
        }
        // Each row's screen opens on top of the hub, whose rows stay where they are.
        assertEquals(listOf(OutputListFragment::class.java, WellnessFragment::class.java, StatusNotesFragment::class.java),
            listOf(R.id.output, R.id.wellness, R.id.notes).map { open(it) })
        MainShell.tap(hub, R.id.medication)
        // Medication starts MedicationAdministerActivity instead of placing a fragment in the
        // container.
        assertEquals(MedicationAdministerActivity::class.java.name, shadowOf(status).nextStartedActivity.component!!.className)
        // Weight still opens its fragment after the medication row has started an activity.
        assertEquals(HealthListFragment::class.java, open(R.id.weight))
    }
}
