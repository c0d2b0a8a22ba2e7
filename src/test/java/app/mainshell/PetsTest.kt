/*
 * Robolectric tests of a pet owner's pets, from the My pets list through each pet's pager to the
 * forms that add, edit, hide, mark passed away or delete a pet. Before each test, setUp starts the
 * app as a pet owner, stores one pet named Rex for the signed-in user and taps Get started.
 * openRex opens Rex's pager from the list's first row, and removeWith goes through the detail
 * page's Edit, Remove, option and Select steps. The tests check the stored Firestore document
 * through MainShell.pet and the list's row count. Finished screens hand their result back to the
 * main screen with receiveResult.
 */
package app.mainshell

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.animal.edit.PetDetailFragment
import app.appointments.PetsListFragment
import app.appointments2.AppointmentMessages
import app.condition.view.PetHealthFragment
import app.fragment.detail.PetMoreFragment
import app.health.records.HealthWay
import app.mainshell.MainShell.page
import app.mainshell.MainShell.screen
import app.mainshell.MainShell.tap
import app.mainshell.MainShell.tapMenu
import app.mainshell.MainShell.type
import app.pet.gallery.PetGalleryFragment
import app.testing.AppTestSupport
import app.ui.base.pager.ListPagerAdapter
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.pets.pager.MainPetActivity
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Jobs: a pet owner's pets (list, pager, add, edit, hide, passed away, delete); the empty-name refusal. */
@RunWith(RobolectricTestRunner::class)
class PetsTest {

    /**
     * Set in setUp before every test: the main screen activity and the stored Rex's document id.
     */
    private lateinit var main: Activity
    private lateinit var petId: String

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        main = MainShell.startMain("pet-owner")
        // Rex is stored before Get started is tapped, and the list test expects exactly this one
        // row.
        petId = MainShell.storePet(FirebaseAuth.getInstance().currentUser!!.uid, "Rex", "OWNER", mapOf("species" to "Dog"))
        MainShell.getStarted(main)
    }

    /**
     * Looked up again on each call, so a list that is rebuilt after a result is still the one that
     * gets checked.
     */
    private fun rows() = page<PetsListFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_animals)

    /** My pets → the first row: the pet's pager. */
    private fun openRex(): Activity {
        // MainShell.row measures and lays out the list first, because a list that has never been
        // laid out has no view holder for position 0.
        MainShell.row(rows(), 0).performClick()
        // The activity started by the row tap; the non-null assertion makes the test fail at once
        // if none was started.
        return AppTestSupport.follow(main)!!
    }

    /** In the pet's details: Edit, Remove, the option, Select. */
    private fun removeWith(pet: Activity, option: Int, pick: (View) -> Unit = {}) {
        val details = page<PetDetailFragment>(pet)
        tapMenu(details, R.id.menu_edit)
        tap(details.requireView(), R.id.text_remove)
        // The remove dialog must be the details page's single child fragment; single() throws if
        // there are none or several.
        val dialog = details.childFragmentManager.fragments.single().requireView()
        tap(dialog, option)
        // Runs before Select so that a choice made inside the dialog, such as a date, is part of
        // what gets confirmed.
        pick(dialog)
        tap(dialog, R.id.btnSelected)
    }

    @Test
    fun myPetsAreListedAndOpenTheirPagerOrTheNewPetForm() {
        // Exactly one row, matching the one pet stored in setUp, and the empty-list text stays
        // hidden.
        assertEquals(1, rows().adapter!!.itemCount)
        assertEquals("Rex", MainShell.text(MainShell.row(rows(), 0), R.id.tv_name))
        assertEquals(View.GONE, page<PetsListFragment>(main).requireView().findViewById<View>(R.id.tv_empty_list).visibility)

        assertEquals(MainPetActivity::class.java, openRex().javaClass)
        // The plus item on the list's toolbar opens the new-pet form, which is recognised by its
        // toolbar title.
        tapMenu(page<PetsListFragment>(main), R.id.menu_plus)
        val add = AppTestSupport.follow(main)!!
        assertEquals(add.getString(R.string.toolbar_new_pet),
            screen(add).requireView().findViewById<Toolbar>(R.id.toolbar_title).title.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPetOpensOnItsDetailsAndItsBarShowsEachPage() {
        val pet = openRex()
        assertEquals("Rex", MainShell.text(page<PetDetailFragment>(pet).requireView(), R.id.foster_name))
        HealthWay.screenshot(pet, "pet-pages")
        val pager = screen(pet).requireView().findViewById<ViewPager>(R.id.view_pager)
        val shown = (0 until 5).map { n ->
            MainShell.tapTab(pet, n)
            assertEquals(n, pager.currentItem)
            (pager.adapter as ListPagerAdapter).getItem(n).javaClass
        }
        assertEquals(listOf(PetDetailFragment::class.java, PetHealthFragment::class.java, PetGalleryFragment::class.java,
            AppointmentMessages::class.java, PetMoreFragment::class.java), shown)
        pet.onBackPressed()
        // Leaving the pager with Back must set RESULT_OK on it.
        assertEquals(Activity.RESULT_OK, shadowOf(pet).resultCode)
    }

    @Test
    fun aPetAddedThroughTheFormIsStoredAndListed() {
        tapMenu(page<PetsListFragment>(main), R.id.menu_plus)
        val add = AppTestSupport.follow(main)!!
        type(screen(add).requireView(), R.id.foster_name, "Mochi")
        type(screen(add).requireView(), R.id.species, "Rabbit")
        tapMenu(screen(add), R.id.menu_done)

        assertTrue(add.isFinishing)
        // single() asserts that the form stored exactly one pet with this name.
        val stored = MainShell.petsNamed("Mochi").single().data!!
        assertEquals(listOf(FirebaseAuth.getInstance().currentUser!!.uid, "OWNER", "Rabbit", false),
            listOf("userId", "type", "species", "isHidden").map { stored[it] })
        // Robolectric does not deliver activity results by itself, so the form's OK result is
        // handed to the main screen here, and the list is then expected to show the new pet as a
        // second row.
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, Intent())
        AppTestSupport.idle()
        assertEquals(2, rows().adapter!!.itemCount)
    }

    @Test
    fun aPetFormWithoutANameIsRefused() {
        val pet = openRex()
        val details = page<PetDetailFragment>(pet)
        tapMenu(details, R.id.menu_edit)
        // type() refuses disabled rows, so the name can be cleared only after Edit has been
        // tapped.
        type(details.requireView(), R.id.foster_name, "")
        tapMenu(details, R.id.menu_done)

        assertEquals(pet.getString(R.string.str_fields_validate_error), ShadowToast.getTextOfLatestToast())
        // The name row's own error text must show along with the toast.
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.foster_name).findViewById<View>(R.id.tv_error).visibility)
        // The stored name is unchanged, so a refused form writes nothing.
        assertEquals("Rex", MainShell.pet(petId)!!["name"])
    }

    @Test
    fun aPetIsEditedThenHidden() {
        val pet = openRex()
        val details = page<PetDetailFragment>(pet)
        // Before Edit the name row takes no input.
        assertFalse(MainShell.editable(details.requireView(), R.id.foster_name))
        tapMenu(details, R.id.menu_edit)
        type(details.requireView(), R.id.breed, "Beagle")
        // The weight row is a BaseItemTextSelectorView, so its edit text is set directly, without
        // type()'s enabled check.
        details.requireView().findViewById<BaseItemTextSelectorView>(R.id.weight).getEditText().setText("6.2")
        tapMenu(details, R.id.menu_done)
        // The weight must be stored as the number 6.2, not as text, and the unit stays the kg that
        // storePet wrote.
        assertEquals(listOf("Beagle", 6.2, "kg"), listOf("breed", "weight", "weightUnit").map { MainShell.pet(petId)!![it] })

        removeWith(pet, R.id.btnHidePet)
        assertEquals(true, MainShell.pet(petId)!!["isHidden"])
        assertTrue(pet.isFinishing)
        shadowOf(main).receiveResult(pet.intent, Activity.RESULT_OK, Intent())
        AppTestSupport.idle()
        // Once the main screen gets the result back, the hidden pet is left out of the list, which
        // then has no rows.
        assertEquals(0, rows().adapter!!.itemCount)
    }

    @Test
    fun aPetMarkedPassedAwayKeepsThePickedDate() {
        val pet = openRex()
        // The date row opens a DatePickerDialog; a day is set on it and confirmed, and the remove
        // dialog must then show the month's name.
        removeWith(pet, R.id.btnPetPassedAway) { dialog ->
            tap(dialog, R.id.llDate)
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(2024, Calendar.MARCH, 5)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppTestSupport.idle()
            assertEquals("March", dialog.findViewById<TextView>(R.id.tvMonth).text.toString())
        }

        val stored = MainShell.pet(petId)!!
        // The stored Timestamp is read through a Calendar in the default time zone, and Calendar
        // months count from zero, so Calendar.MARCH can be compared with the MONTH field as it is.
        val day = Calendar.getInstance().apply { time = (stored["pass_away"] as Timestamp).toDate() }
        assertEquals(listOf(2024, Calendar.MARCH, 5), listOf(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH]))
        // Marking a pet as passed away also hides it.
        assertEquals(true, stored["isHidden"])
        assertTrue(pet.isFinishing)
    }

    @Test
    fun aPetIsDeleted() {
        val pet = openRex()
        removeWith(pet, R.id.btnDeletePet)
        // Once the document is deleted, its snapshot has no data, so MainShell.pet returns null.
        assertEquals(null, MainShell.pet(petId))
        assertTrue(pet.isFinishing)
    }
}
