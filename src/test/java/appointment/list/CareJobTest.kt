/*
 * Tests the care-appointment screen of a pet opened by its owner, on a fixed 480x800 mdpi screen.
 * openNewAppointment must run first, because it sets the pet activity that the field and stored
 * helpers read from. The type picker is never run. Its started intent is taken from the pet
 * activity, and a result built from an ApptsTypeItem is fed back with receiveResult. Results are
 * checked in the stored petAppointments documents and in the care list's adapter.
 */
package appointment.list

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.feeding.testing.Gestures
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.ApptsTypeItem
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class CareJobTest {
    @Before fun setUp() = AppTestSupport.resetStandIns()

    private lateinit var pet: Activity
    /**
     * Looks the field up on the current page every time, so it still works after navigating
     * between the list and the form.
     */
    private fun field(id: Int) = Gestures.page(pet).findViewById<BaseItemTextView>(id)
    /**
     * Reads every document in petAppointments, so single() in the tests also asserts that exactly
     * one appointment exists.
     */
    private fun stored() = FirebaseFirestore.getInstance().collection("petAppointments").get().result.documents

    /** The pet's More tab → Care → "add a care appointment". */
    private fun openNewAppointment() {
        pet = Gestures.openPet("pet-owner", "Rex")
        // menu_4 is the More tab.
        pet.findViewById<View>(R.id.menu_4).performClick()
        Gestures.settle()
        pet.findViewById<View>(R.id.care_layout).performClick()
        Gestures.settle()
        Gestures.page(pet).findViewById<View>(R.id.button_add).performClick()
        Gestures.settle()
    }

    /** An owner adds a care appointment (type from the type picker), opens, edits and deletes it. */
    @Test fun ownerAddsViewsEditsAndDeletesACareAppointment() {
        openNewAppointment()
        field(R.id.type_item).findViewById<View>(R.id.image_icon).performClick()
        // The picker activity is captured as an intent rather than launched, so no picker screen
        // is ever built.
        val picker = shadowOf(pet).nextStartedActivityForResult
        // Only the simple class name is compared, so the check does not depend on the package the
        // picker lives in.
        assertEquals("ChooseApptsTypeActivity", picker.intent.component!!.shortClassName.substringAfterLast('.'))
        val type = ApptsTypeItem().apply { calendar = "care"; title = "Grooming"; uuid = "type-grooming" }
        // RESULT_OK, with the type's intent, stands in for the user choosing "Grooming".
        shadowOf(pet).receiveResult(picker.intent, Activity.RESULT_OK, type.toIntent())
        field(R.id.location_item).setText("Main St clinic")
        field(R.id.professional_item).setText("Dr Lee")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)

        val saved = stored().single()
        // The keys are mapped in the same order as the expected values, so a mismatch shows which
        // field differs.
        assertEquals(listOf("Grooming", "type-grooming", "care", "Main St clinic", "Dr Lee", Gestures.storedPet("Rex").id),
            listOf("typeTitle", "typeId", "calendar", "location", "person", "petId").map { saved.get(it) })
        val list = Gestures.page(pet).findViewById<RecyclerView>(R.id.rv_care)
        // Exactly one row, which matches the single stored document.
        assertEquals(1, list.adapter!!.itemCount)

        // findViewHolderForAdapterPosition is null if the row was not laid out, and !! turns that
        // into a failure here.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Gestures.settle()
        assertEquals("Grooming", field(R.id.type_item).text)
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_edit)
        field(R.id.location_item).setText("Elm St clinic")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)
        assertEquals("Elm St clinic", stored().single().get("location"))
        Gestures.screenshot(pet, "care-edited")

        // As with notes, remove is reached through edit mode and is then confirmed in the dialog.
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_edit)
        Gestures.page(pet).findViewById<View>(R.id.text_remove).performClick()
        Gestures.tapDialogButton(R.id.btn_positive)
        assertEquals(0, stored().size)
        // Both the store and the list adapter must be empty after deletion.
        assertEquals(0, Gestures.page(pet).findViewById<RecyclerView>(R.id.rv_care).adapter!!.itemCount)
    }

    /** The type picker covers the new appointment (its activity stops and starts again); Done still saves it. */
    @Test fun anAppointmentFilledAfterTheTypePickerCoveredItIsSaved() {
        openNewAppointment()
        field(R.id.type_item).findViewById<View>(R.id.image_icon).performClick()
        val picker = shadowOf(pet).nextStartedActivityForResult
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pause, stop, restart and start mirror a picker that covers the screen and then closes.
        instrumentation.callActivityOnPause(pet)
        instrumentation.callActivityOnStop(pet)
        instrumentation.callActivityOnRestart(pet)
        instrumentation.callActivityOnStart(pet)
        val type = ApptsTypeItem().apply { calendar = "care"; title = "Grooming"; uuid = "type-grooming" }
        // The result is delivered before onResume, the order in which Android hands a result back
        // to an activity.
        shadowOf(pet).receiveResult(picker.intent, Activity.RESULT_OK, type.toIntent())
        instrumentation.callActivityOnResume(pet)
        Gestures.settle()
        field(R.id.location_item).setText("Main St clinic")
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)

        assertEquals(listOf("Grooming", "Main St clinic", Gestures.storedPet("Rex").id),
            listOf("typeTitle", "location", "petId").map { stored().single().get(it) })
    }

    /** Done with the type and location still empty marks both fields and saves nothing. */
    @Test fun anAppointmentWithoutTypeOrLocationIsRefused() {
        openNewAppointment()
        Gestures.tapMenu(Gestures.page(pet), R.id.menu_done)

        assertEquals(0, stored().size)
        assertTrue(field(R.id.type_item).getErrorTextView().isShown)
        assertTrue(field(R.id.location_item).getErrorTextView().isShown)
        // The date field shows no error, so the refusal here comes only from the empty type and
        // location.
        assertTrue(!field(R.id.date_item).getErrorTextView().isShown)
    }
}
