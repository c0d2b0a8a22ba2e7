/*
 * Tests My fosters on main tab 0. A foster stored before the welcome page is left shows as a row,
 * and its row, status button and Add menu each start their own screen. A second test shows that
 * once the welcome page has been passed, the next start goes straight to the list, which is empty
 * when no pet is stored.
 */
package app.mainshell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feature.pets.list.FosterListFragment
import app.mainshell.MainShell.getStarted
import app.mainshell.MainShell.page
import app.mainshell.MainShell.row
import app.testing.AppTestSupport
import app.welcome.WelcomeFosterFragment
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.fosters.AddFosterActivity
import com.tordavik.cages.presentation.fosters.MainFosterActivity
import com.tordavik.cages.presentation.status.StatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: my fosters on main tab 0 after the welcome page: open one, enter its status, add one. */
@RunWith(RobolectricTestRunner::class)
class FosterListTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun myFostersShowAfterTheWelcomePageAndOpenTheirScreens() {
        val main = MainShell.startMain()
        // Clover is stored after startMain but before getStarted, so the list shown after the
        // welcome page includes her.
        MainShell.storePet(FirebaseAuth.getInstance().currentUser!!.uid, "Clover", "FOSTER")
        // Looked up before getStarted, while the welcome page is the one showing.
        page<WelcomeFosterFragment>(main)
        getStarted(main)

        val list = page<FosterListFragment>(main)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_animals)
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("Clover", MainShell.text(row(rows, 0), R.id.tv_name))
        // With a row present, the empty-list text is gone.
        assertEquals(View.GONE, list.requireView().findViewById<View>(R.id.tv_empty_list).visibility)

        row(rows, 0).performClick()
        assertEquals(MainFosterActivity::class.java, AppTestSupport.follow(main)!!.javaClass)
        MainShell.tap(row(rows, 0), R.id.rel_btn_enter_status)
        assertEquals(StatusActivity::class.java, AppTestSupport.follow(main)!!.javaClass)
        MainShell.tapMenu(list, R.id.menu_plus)
        assertEquals(AddFosterActivity::class.java, AppTestSupport.follow(main)!!.javaClass)
    }

    @Test
    fun onceSeenTheWelcomePageGivesWayToTheEmptyListAtTheNextStart() {
        getStarted(MainShell.startMain())

        // A second start reaches the list without getStarted; with no pet stored, it shows the
        // empty text and no rows.
        val list = page<FosterListFragment>(AppTestSupport.startApp())
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.tv_empty_list).visibility)
        assertTrue(list.requireView().findViewById<RecyclerView>(R.id.rv_animals).adapter!!.itemCount == 0)
    }
}
