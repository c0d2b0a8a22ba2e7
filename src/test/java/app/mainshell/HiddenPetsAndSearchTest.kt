/*
 * Tests two paths from the More tab, tab 4 of the main screen. In the hidden pets path, a pet
 * stored as hidden and passed away is the only one listed, and it opens HiddenPetDetailActivity
 * read-only with its gallery on tab 1. In the search path, a found shelter animal's card shows,
 * and assigning it through the confirm dialog gives it the signed-in user's id. Once the result
 * reaches main, the animal appears in My fosters, also when it has no birthday. An unknown ID
 * shows a toast and assigns nothing.
 */
package app.mainshell

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.edit.screen.ParentProfileFragment
import app.feature.pets.list.FosterListFragment
import app.mainshell.MainShell.page
import app.mainshell.MainShell.screen
import app.mainshell.MainShell.tap
import app.pet.gallery.PetGalleryFragment
import app.pet.hidden.edit.HiddenPetEditFragment
import app.testing.AppTestSupport
import app.ui.base.pager.ListPagerAdapter
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.hidden_pets.HiddenPetDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Jobs: the hidden pets and a hidden pet's read-only details (More tab); search a shelter animal and assign it. */
@RunWith(RobolectricTestRunner::class)
class HiddenPetsAndSearchTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    private fun uid() = FirebaseAuth.getInstance().currentUser!!.uid

    /** Main screen → the More tab → one of its rows: the screen it opens. */
    private fun openFromMore(main: Activity, row: Int): Activity {
        MainShell.tapTab(main, 4)
        tap(page<ParentProfileFragment>(main).requireView(), row)
        // follow returns the screen the row started; !! fails the test if none was started.
        return AppTestSupport.follow(main)!!
    }

    @Test
    fun hiddenPetsAreListedAndOpenReadOnlyWithTheirGallery() {
        val main = MainShell.startMain("pet-owner")
        // Shadow is hidden and has a pass_away date; Rex is a plain owner pet that the hidden list
        // leaves out.
        MainShell.storePet(uid(), "Shadow", "OWNER", mapOf("isHidden" to true, "pass_away" to Timestamp(Date(1_700_000_000_000))))
        MainShell.storePet(uid(), "Rex", "OWNER")

        val list = openFromMore(main, R.id.tv_show_hidde_pets)
        val rows = list.findViewById<RecyclerView>(R.id.rv_hidden_pets_list)
        // One row: only Shadow, the hidden pet, is listed.
        assertEquals(1, rows.adapter!!.itemCount)
        val row = MainShell.row(rows, 0)
        assertEquals("Shadow", MainShell.text(row, R.id.tv_name))
        // The passed-away label is visible on Shadow's row, whose record has a pass_away date.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_passed_away).visibility)

        row.performClick()
        val hidden = AppTestSupport.follow(list)!!
        assertEquals(HiddenPetDetailActivity::class.java, hidden.javaClass)
        // The hidden pet's pager keeps its pages beside it, in the activity.
        val details = (hidden as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HiddenPetEditFragment>().single().requireView()
        assertEquals("Shadow", MainShell.text(details, R.id.foster_name))
        // The hidden pet's name cannot be edited.
        assertFalse(MainShell.editable(details, R.id.foster_name))
        MainShell.tapTab(hidden, 1)
        val pager = screen(hidden).requireView().findViewById<ViewPager>(R.id.view_pager)
        // Tab 1 puts the pager on the gallery page, checked through the adapter's item at the
        // current index.
        assertEquals(PetGalleryFragment::class.java, (pager.adapter as ListPagerAdapter).getItem(pager.currentItem).javaClass)
    }

    /** My fosters shown, then More → search by ID, the ID typed and searched: the search screen. */
    private fun search(main: Activity, animalId: String): Activity {
        val search = openFromMore(main, R.id.tv_search_animal_by_id)
        // The search screen is an activity, so its views are reached through the activity or its
        // decor view.
        search.findViewById<EditText>(R.id.et_animal_id).setText(animalId)
        tap(search.window.decorView, R.id.button_search)
        return search
    }

    @Test
    fun aShelterAnimalFoundByItsIdIsAssignedAndShowsInMyFosters() {
        val main = MainShell.startMain()
        MainShell.getStarted(main)
        val search = search(main, "NP-1001")
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.animal_info).visibility)
        // NP-1001 finds the shelter's Biscuit, whose document is pet-north-biscuit.
        assertEquals("Biscuit", MainShell.text(search.window.decorView, R.id.foster_name))

        tap(search.window.decorView, R.id.button_assign_animal)
        MainShell.tapDialog(R.id.btn_positive)
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // Assigning writes the signed-in user's id onto the animal's own document.
        assertEquals(uid(), MainShell.pets().document("pet-north-biscuit").get().result.getString("userId"))
        // The search result is delivered to main by hand and the looper idled before the list row
        // is checked.
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, Intent())
        AppTestSupport.idle()
        val rows = page<FosterListFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_animals)
        assertEquals("Biscuit", MainShell.text(MainShell.row(rows, 0), R.id.tv_name))
    }

    @Test
    fun aShelterAnimalWithNoBirthdayIsFoundAssignedAndShowsInMyFosters() {
        // The birthday is cleared before the app starts, so both the search and the list meet a
        // pet with no birthday.
        MainShell.pets().document("pet-north-biscuit").update("birthday", null)
        val main = MainShell.startMain()
        MainShell.getStarted(main)
        val search = search(main, "NP-1001")
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.animal_info).visibility)
        assertEquals("Biscuit", MainShell.text(search.window.decorView, R.id.foster_name))
        // With no birthday, the card's birthday text is empty, and below so is the row's age.
        assertEquals("", MainShell.text(search.window.decorView, R.id.birthday))

        tap(search.window.decorView, R.id.button_assign_animal)
        MainShell.tapDialog(R.id.btn_positive)
        assertTrue(search.isFinishing)
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, Intent())
        AppTestSupport.idle()
        val rows = page<FosterListFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_animals)
        val row = MainShell.row(rows, 0)
        assertEquals("Biscuit", MainShell.text(row, R.id.tv_name))
        assertEquals("", MainShell.text(row, R.id.tv_age))
    }

    @Test
    fun anUnknownAnimalIdSaysSoAndAssignsNothing() {
        // For an ID with no match, a toast shows, no card appears and the search screen stays
        // open.
        val search = search(MainShell.startMain(), "NP-9999")
        assertEquals(search.getString(R.string.str_search_no_result), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, search.findViewById<View>(R.id.animal_info).visibility)
        assertFalse(search.isFinishing)
        // No pet has been given the signed-in user's id.
        assertTrue(MainShell.pets().whereEqualTo("userId", uid()).get().result.isEmpty)
    }
}
