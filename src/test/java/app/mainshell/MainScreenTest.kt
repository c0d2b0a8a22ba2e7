/*
 * Robolectric tests of the main screen: each one starts the app for a role through
 * MainShell.startMain, taps through the bottom bar and checks what every tab shows. tapThroughTabs
 * is the shared path: it taps items 0 to 4 in order and returns the page classes from the pager's
 * adapter together with every menu title. The foster-parent and pet-owner tests compare these with
 * the role's expected lists, then read the More page's rows.
 */
package app.mainshell

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.animals.ui.AppointmentsFragment
import app.contacts.ui.ContactsFragment
import app.edit.screen.ParentProfileFragment
import app.education.EducationVideosFragment
import app.fragment.welcome.WelcomePetOwnerFragment
import app.health.records.HealthWay
import app.mainshell.MainShell.screen
import app.mainshell.MainShell.startMain
import app.mainshell.MainShell.tapTab
import app.testing.AppTestSupport
import app.ui.base.pager.ListPagerAdapter
import app.welcome.WelcomeFosterFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job: the main screen, reached by role from the splash, its five pages and the More tab. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Runs before every test, so each one starts from AppTestSupport's reset state and not from
     * what the last test left.
     */
    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /** Taps each bottom item and returns the page class shown and the item titles. */
    private fun tapThroughTabs(main: MainActivity): Pair<List<Class<*>>, List<String>> {
        val root = screen(main).requireView()
        val pager = root.findViewById<ViewPager>(R.id.view_pager)
        val bar = root.findViewById<BottomNavigationView>(R.id.navigation_view)
        // Tabs are tapped in index order, and after each tap the pager must already be on that
        // index because tapTab idles the looper; the class comes from the adapter's getItem.
        val pages = (0 until 5).map { n ->
            tapTab(main, n)
            assertEquals(n, pager.currentItem)
            (pager.adapter as ListPagerAdapter).getItem(n).javaClass
        }
        // the pager scrolls to the last page tapped
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        // The titles cover the whole menu, not only the five tapped items, so an extra or missing
        // item makes the lists differ.
        return pages to (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFosterParentGetsTheFosterBarWithFivePagesAndTheMoreTab() {
        val main = startMain() as MainActivity
        val (pages, titles) = tapThroughTabs(main)

        assertEquals(
            listOf(WelcomeFosterFragment::class.java, ContactsFragment::class.java, AppointmentsFragment::class.java,
                EducationVideosFragment::class.java, ParentProfileFragment::class.java), pages)
        // Expected titles come from string resources through getString, so they follow whatever
        // text the resources hold.
        assertEquals(listOf(R.string.tab_my_fosters, R.string.tab_contacts, R.string.tab_appointments,
            R.string.tab_learn, R.string.tab_profile).map { main.getString(it) }, titles)
        // The More page is the ParentProfileFragment among the main screen's child fragments;
        // requireView throws if its view has not been created.
        val more = MainShell.page<ParentProfileFragment>(main).requireView()
        // MainShell.text reads both form rows and plain TextViews, so this works whatever kind of
        // view tv_profile_name is.
        assertEquals("Jo Tester", MainShell.text(more, R.id.tv_profile_name))
        // A foster parent sees the search-by-id row and not the hidden-pets row; the owner test
        // checks the reverse.
        assertEquals(View.VISIBLE, more.findViewById<View>(R.id.tv_search_animal_by_id).visibility)
        assertEquals(View.GONE, more.findViewById<View>(R.id.tv_show_hidde_pets).visibility)
        HealthWay.screenshot(main, "main-foster")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPetOwnerGetsTheOwnerBarAndHiddenPetsInsteadOfTheShelterRows() {
        val main = startMain("pet-owner") as MainActivity
        val (pages, titles) = tapThroughTabs(main)

        // Only the first page class and the first two titles are checked for an owner.
        assertEquals(WelcomePetOwnerFragment::class.java, pages[0])
        assertEquals(listOf(main.getString(R.string.tab_my_pets), main.getString(R.string.tab_professionals)), titles.take(2))
        val more = MainShell.page<ParentProfileFragment>(main).requireView()
        assertEquals(View.VISIBLE, more.findViewById<View>(R.id.tv_show_hidde_pets).visibility)
        assertEquals(View.GONE, more.findViewById<View>(R.id.tv_search_animal_by_id).visibility)
        assertEquals(View.GONE, more.findViewById<View>(R.id.tv_view_docs).visibility)
        HealthWay.screenshot(main, "main-owner")
    }
}
