/*
 * Checks the contacts tab (bottom navigation index 1) and the contact screens it opens, working
 * from documents in the Firestore contacts collection. Some tests seed contacts directly; others
 * fill in the form and check what it writes through Screens.stored. Moving between activities
 * follows one pattern: go reaches a started activity, then back hands its result to the activity
 * below, which is how the type picker's choice reaches the form.
 */
package app.appts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.UserModel
import com.tordavik.cages.presentation.contacts_professionals.ProfessionalActivity
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Main tab 1: my contacts, one contact's form (add, view, edit, delete) and the contact type picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class ContactsTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /** A contact of the user's, as the contact form stores it. */
    private fun contact(user: UserModel, company: String, address: String) {
        // Reading result needs the add task to be complete already, because Task.getResult throws
        // on a pending task instead of waiting. The phone is stored with its +1 prefix, which the
        // contact screen is expected to drop.
        FirebaseFirestore.getInstance().collection("contacts").add(mapOf(
            "companyName" to company, "type" to "Veterinarian", "person" to "Dr. Lee", "phone" to "+1 416 555 0199",
            "address" to address, "email" to "desk@example.com", "website" to "", "notes" to "", "userId" to user.userUuid
        )).result
    }

    private fun contactsTab(): Pair<Activity, View> {
        val main = AppTestSupport.startApp()
        return main to Screens.openTab(main, 1).requireView()
    }

    @Test
    fun theListShowsMyContactsByNameAnAddressOpensTheMapAndATapTheContact() {
        val user = AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        contact(user, "Lakeside Grooming", "4 Lake Street")
        contact(user, "Harbour Vet Clinic", "12 Wharf Road")
        // This contact differs only in userId, so it is expected to stay out of the list.
        contact(user.copy(userUuid = "someone-else"), "Not mine", "1 Elsewhere")

        val (main, tab) = contactsTab()
        Screens.save(main, "contacts-list")
        val list = tab.findViewById<RecyclerView>(R.id.recycler)
        // The contacts were seeded in the other order, so this checks that the list sorts by
        // company name.
        assertEquals(listOf("Harbour Vet Clinic", "Lakeside Grooming"), Screens.texts(list, R.id.text_title))

        // A tap on the address starts a map view instead of opening the contact: ACTION_VIEW on a
        // geo URI with the address as its query, aimed at one package. nextStartedActivity takes
        // this intent without running it.
        Screens.row(list, 0).findViewById<View>(R.id.address_text).performClick()
        val map = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        assertEquals("geo:0,0?q=12 Wharf Road", map.data.toString())
        assertEquals("com.google.android.apps.maps", map.`package`)

        Screens.row(list, 0).performClick()
        AppTestSupport.idle()
        val shown = Screens.go(main)
        assertEquals(ProfessionalActivity::class.java, shown.javaClass)
        assertEquals("Harbour Vet Clinic", shown.findViewById<BaseItemTextView>(R.id.company_name).text)
        // The stored +1 416 555 0199 shows as 416 555 0199, and in view mode the phone field is
        // disabled.
        assertEquals("416 555 0199", shown.findViewById<EditText>(R.id.phone_text).text.toString())
        assertFalse(shown.findViewById<EditText>(R.id.phone_text).isEnabled)
    }

    @Test
    fun aContactIsAddedViewedEditedAndDeleted() {
        AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val (main, tab) = contactsTab()
        tab.findViewById<View>(R.id.button_add).performClick()
        AppTestSupport.idle()
        val form = Screens.go(main)
        form.findViewById<BaseItemTextView>(R.id.company_name).text = "Harbour Vet Clinic"
        // The type field opens the picker through its icon. Applying without a choice keeps the
        // row the picker starts with, and its title is read from the form after back delivers the
        // result.
        form.findViewById<BaseItemTextView>(R.id.type).findViewById<View>(R.id.image_icon).performClick()
        AppTestSupport.idle()
        val picker = Screens.go(form)
        Screens.tapMenu(picker.window.decorView, R.id.menu_apply)
        Screens.back(form, picker)
        val type = form.findViewById<BaseItemTextView>(R.id.type).text
        form.findViewById<EditText>(R.id.phone_text).setText("416 555 0199")
        form.findViewById<BaseItemTextView>(R.id.address).text = "12 Wharf Road"
        Screens.save(form, "contacts-form")
        Screens.tapMenu(form.window.decorView, R.id.menu_done)

        // single fails unless exactly one document was written. Its id is kept to check later that
        // the edit updates this same document.
        val (id, saved) = Screens.stored("contacts").entries.single()
        assertEquals("Harbour Vet Clinic", saved["companyName"])
        assertEquals(type, saved["type"])
        // The phone was typed as 416 555 0199 and is stored with +1 added in front.
        assertEquals("+1 416 555 0199", saved["phone"])
        assertTrue(form.isFinishing)
        // The form has finished, so main comes back to the front and its list is read again.
        Screens.back(main, form)
        val list = tab.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(listOf("Harbour Vet Clinic"), Screens.texts(list, R.id.text_title))

        Screens.row(list, 0).performClick()
        AppTestSupport.idle()
        val shown = Screens.go(main)
        // Edit makes the same screen editable, and done writes the notes into the document with
        // the saved id instead of adding another one.
        Screens.tapMenu(shown.window.decorView, R.id.menu_edit)
        shown.findViewById<BaseItemTextView>(R.id.notes).text = "Open Sundays"
        Screens.tapMenu(shown.window.decorView, R.id.menu_done)
        assertEquals("Open Sundays", Screens.stored("contacts")[id]!!["notes"])

        Screens.tapMenu(shown.window.decorView, R.id.menu_edit)
        // Remove opens a dialog. confirm taps its positive button, after which the collection is
        // expected to be empty and the screen finishing.
        shown.findViewById<View>(R.id.text_remove).performClick()
        AppTestSupport.idle()
        Screens.confirm()
        assertEquals(emptyMap<String, Any>(), Screens.stored("contacts"))
        assertTrue(shown.isFinishing)
    }

    @Test
    fun aContactWithoutACompanyNameIsRefused() {
        AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val (main, tab) = contactsTab()
        tab.findViewById<View>(R.id.button_add).performClick()
        AppTestSupport.idle()
        val form = Screens.go(main)
        // The phone is filled in but the company name is not, and that alone makes done refuse the
        // form.
        form.findViewById<EditText>(R.id.phone_text).setText("416 555 0199")

        Screens.tapMenu(form.window.decorView, R.id.menu_done)

        assertEquals(form.getString(R.string.str_fields_validate_error), ShadowToast.getTextOfLatestToast())
        val error = form.findViewById<View>(R.id.company_name).findViewById<TextView>(R.id.tv_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(form.getString(R.string.str_field_error), error.text.toString())
        assertEquals(emptyMap<String, Any>(), Screens.stored("contacts"))
        assertFalse(form.isFinishing)
        Screens.save(form, "contacts-refused")
    }

    @Test
    fun theTypePickerKeepsOneChoiceAndApplyReturnsIt() {
        AppTestSupport.signedInUser()
        AppTestSupport.grantCalendar()
        val (main, tab) = contactsTab()
        tab.findViewById<View>(R.id.button_add).performClick()
        AppTestSupport.idle()
        val form = Screens.go(main)
        form.findViewById<BaseItemTextView>(R.id.type).findViewById<View>(R.id.image_icon).performClick()
        AppTestSupport.idle()
        val picker = Screens.go(form)
        val list = picker.findViewById<RecyclerView>(R.id.rv_organizations)
        // The titles are read before the tap so that row 2's title can be compared with what the
        // form shows after apply.
        val titles = Screens.texts(list, R.id.tv_org_title)

        Screens.row(list, 2).performClick()
        AppTestSupport.idle()
        Screens.save(picker, "contacts-type-picker")
        // Every row's radio is checked, so a second active row fails the test just as a missing
        // one does.
        val chosen = (0 until titles.size).filter { Screens.row(list, it).findViewById<com.tordavik.cages.presentation.views.FakeRadioButton>(R.id.fake_radio).active }
        assertEquals(listOf(2), chosen)
        Screens.tapMenu(picker.window.decorView, R.id.menu_apply)
        assertTrue(picker.isFinishing)
        Screens.back(form, picker)

        assertEquals(titles[2], form.findViewById<BaseItemTextView>(R.id.type).text)
    }
}
