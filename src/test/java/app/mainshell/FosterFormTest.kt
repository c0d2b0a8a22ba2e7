/*
 * Tests the add-foster form reached from My fosters. The test fills in the name, animal ID and
 * species, taps Done and confirms the ID dialog, then checks the finished activity, the stored pet
 * and the refreshed list. Other cases cover a gallery photo uploaded with the new foster, a form
 * with no name, and an animal ID already taken in the shelter. The last case views a stored foster
 * read-only, renames it and deletes it from its details. Each test starts from a main screen
 * already past the welcome page, and uid() reads the signed-in user.
 */
package app.mainshell

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.feature.pets.close.FosterDetailFragment
import app.feature.pets.list.FosterListFragment
import app.mainshell.MainShell.page
import app.mainshell.MainShell.screen
import app.mainshell.MainShell.tap
import app.mainshell.MainShell.tapDialog
import app.mainshell.MainShell.tapMenu
import app.mainshell.MainShell.type
import app.testing.AppTestSupport
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job: add a foster through its form (photo included), view, edit and delete it; the refusals. */
@RunWith(RobolectricTestRunner::class)
class FosterFormTest {

    private lateinit var main: Activity

    @Before
    fun setUp() {
        AppTestSupport.resetStandIns()
        main = MainShell.startMain()
        // Leaves the welcome page so that My fosters is showing.
        MainShell.getStarted(main)
    }

    private fun uid() = FirebaseAuth.getInstance().currentUser!!.uid

    /** My fosters → Add: the empty foster form. */
    private fun openAddForm(): Activity {
        tapMenu(page<FosterListFragment>(main), R.id.menu_plus)
        // follow returns the activity the tap started; !! fails the test if none was started.
        return AppTestSupport.follow(main)!!
    }

    private fun fill(form: View, name: String, animalId: String) {
        type(form, R.id.foster_name, name)
        type(form, R.id.animal_id, animalId)
        type(form, R.id.species, "Cat")
    }

    /** Done, then Save in the dialog that asks before a new animal ID is checked. */
    private fun doneAndConfirmId(add: Activity) {
        tapMenu(screen(add), R.id.menu_done)
        tapDialog(R.id.btn_positive)
    }

    @Test
    fun aFosterAddedThroughTheFormIsStoredAndListed() {
        val add = openAddForm()
        fill(screen(add).requireView(), "Nutmeg", "NP-2002")
        doneAndConfirmId(add)

        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val stored = MainShell.petsNamed("Nutmeg").single().data!!
        // Stored fields are checked in order: owner, shelter, animal ID, type FOSTER, and the
        // species that fill typed.
        assertEquals(listOf(uid(), "shelter-north-paws", "NP-2002", "FOSTER", "Cat"),
            listOf("userId", "shelterId", "animal_id", "type", "species").map { stored[it] })
        // The add screen's result is handed to main by hand, then the looper is idled, before the
        // list row is checked.
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, Intent())
        AppTestSupport.idle()
        val rows = page<FosterListFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_animals)
        assertEquals("Nutmeg", MainShell.text(MainShell.row(rows, 0), R.id.tv_name))
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsUploadedWithTheNewFoster() {
        val add = openAddForm()
        // Permissions are granted before the photo tap, which must start a chooser.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(screen(add).requireView(), R.id.photo_layout)
        val picker = shadowOf(add).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
        // A 4 by 4 JPEG written to a temp file is returned as the picked photo.
        val photo = File.createTempFile("photo", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppTestSupport.idle()
        fill(screen(add).requireView(), "Pip", "NP-2003")
        doneAndConfirmId(add)

        assertTrue(add.isFinishing)
        val stored = MainShell.petsNamed("Pip").single()
        assertTrue(stored.getString("url")!!.isNotEmpty())
        val media = FirebaseFirestore.getInstance().collection("petMultimedia")
            .whereEqualTo("petId", stored.id).get().result.documents
        // Exactly one petMultimedia record must point at the new pet, and its filePath must equal
        // the pet's url.
        assertEquals(stored.getString("url"), media.single().getString("filePath"))
    }

    @Test
    fun aFormWithoutANameIsRefused() {
        val add = openAddForm()
        val form = screen(add).requireView()
        // Only the animal ID is typed, and Done is tapped without any dialog being confirmed.
        type(form, R.id.animal_id, "NP-2004")
        tapMenu(screen(add), R.id.menu_done)

        assertEquals(add.getString(R.string.str_fields_validate_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.foster_name).findViewById<View>(R.id.tv_error).visibility)
        assertFalse(add.isFinishing)
        assertTrue(MainShell.pets().whereEqualTo("animal_id", "NP-2004").get().result.isEmpty)
    }

    @Test
    fun anAnimalIdTakenInMyShelterIsRefused() {
        val add = openAddForm()
        // NP-1001 is already taken in the shelter, so confirming leads to a message dialog instead
        // of a saved pet.
        fill(screen(add).requireView(), "Copycat", "NP-1001")
        doneAndConfirmId(add)

        val message = MainShell.latestDialog()!!.findViewById<TextView>(R.id.tv_dialog_message).text
        assertEquals(add.getString(R.string.str_error_animal_id_exist), message.toString())
        assertFalse(add.isFinishing)
        assertTrue(MainShell.petsNamed("Copycat").isEmpty())
    }

    @Test
    fun aFosterIsShownReadOnlyThenEditedThenDeleted() {
        // Clover is stored after setUp, and the app is started again so the list is built after
        // she is stored.
        val id = MainShell.storePet(uid(), "Clover", "FOSTER", mapOf("animal_id" to "NP-3003", "weight" to 4.5))
        main = AppTestSupport.startApp()
        val rows = page<FosterListFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_animals)
        MainShell.row(rows, 0).performClick()
        val foster = AppTestSupport.follow(main)!!
        var details = page<FosterDetailFragment>(foster)
        assertEquals("Clover", MainShell.text(details.requireView(), R.id.foster_name))
        // The details open read-only until Edit is tapped.
        assertFalse(MainShell.editable(details.requireView(), R.id.foster_name))

        tapMenu(details, R.id.menu_edit)
        type(details.requireView(), R.id.foster_name, "Clover Rose")
        tapMenu(details, R.id.menu_done)
        // After the rename, the record keeps weight 4.5 and has weightUnit kg, which storePet was
        // not given.
        assertEquals(listOf("Clover Rose", 4.5, "kg"), listOf("name", "weight", "weightUnit").map { MainShell.pet(id)!![it] })
        // The page is looked up again after saving, before its toolbar is read.
        details = page<FosterDetailFragment>(foster)
        assertEquals(foster.getString(R.string.toolbar_title_my_foster, "Clover Rose"),
            details.requireView().findViewById<Toolbar>(R.id.toolbar_title).title)

        tapMenu(details, R.id.menu_edit)
        tap(details.requireView(), R.id.text_remove)
        // Confirming the removal deletes the pet document and finishes the foster screen.
        tapDialog(R.id.btn_positive)
        assertEquals(null, MainShell.pet(id))
        assertTrue(foster.isFinishing)
    }
}
