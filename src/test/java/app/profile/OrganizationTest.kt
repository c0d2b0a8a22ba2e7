/*
 * Robolectric tests of picking and suggesting organizations for a pet owner. Some tests reach the
 * organization screen from the More tab's Areas entry by adding the owner role. Others open the
 * picker from My Profile. Picks go through a laid-out organization list and the apply menu, and
 * the result is handed back with MoreTab.returnResult. The tests check organizationId,
 * pendingOrganizations documents, and whether MainActivity is started next.
 */
package app.profile

import android.app.Activity
import android.widget.TextView
import app.testing.AppTestSupport
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.main.MainActivity
import com.tordavik.cages.presentation.organization.list.ChooseOrganizationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OrganizationTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    /** More tab → Areas → "I am a pet owner" → OK: the owner role is added and the organization screen shows. */
    private fun organizationScreen(): Activity {
        // The Areas entry opens the role screen; choosing pet owner and confirming the dialog
        // switches it to the organization choice.
        val auth = MoreTab.tapAndFollow(MoreTab.open(), R.id.tv_areas)
        MoreTab.tap(auth, R.id.button_pet_owner)
        MoreTab.confirmDialog()
        return auth
    }

    /** Taps the organization with this name in the picker and applies the choice. */
    private fun pick(picker: Activity, name: String) {
        // Lays out the list and clicks the one row whose title is exactly this name; single fails
        // the test if no row or more than one matches.
        MoreTab.rows(picker, R.id.rv_organizations)
            .single { it.findViewById<TextView>(R.id.tv_org_title).text == name }.performClick()
        MoreTab.menu(picker, R.id.menu_apply)
    }

    @Test
    fun aNewPetOwnerChoosesAFavouriteOrganization() {
        val screen = organizationScreen()
        val picker = MoreTab.tapAndFollow(screen, R.id.rel_btn_choose_org)
        pick(picker, "Maple County Animal Services")
        // Returning the picker's result lets the organization screen save the choice and move on.
        MoreTab.returnResult(picker, screen)

        assertEquals("org-maple-county-services", MoreTab.storedUser()["organizationId"])
        // After a pick, the organization screen starts MainActivity.
        assertEquals(MainActivity::class.java, AppTestSupport.follow(screen)!!.javaClass)
    }

    @Test
    fun aSuggestedOrganizationIsSavedForReview() {
        val screen = organizationScreen()
        MoreTab.tap(screen, R.id.rel_btn_suggest_org)
        fillSuggestion(screen, "Riverside Rescue", "hello@riverside.org")
        MoreTab.tap(screen, R.id.rel_btn_org_done)

        // Exactly one pending organization is expected, holding the name, email and the fixed city
        // that fillSuggestion typed.
        val pending = FirebaseFirestore.getInstance().collection("pendingOrganizations").get().result!!.documents.single()
        assertEquals("Riverside Rescue", pending.getString("name"))
        assertEquals("hello@riverside.org", pending.getString("email"))
        assertEquals("Riverton", pending.getString("city"))
        assertEquals(MainActivity::class.java, AppTestSupport.follow(screen)!!.javaClass)
    }

    @Test
    fun aSuggestionWithoutNameOrEmailIsRefused() {
        val screen = organizationScreen()
        MoreTab.tap(screen, R.id.rel_btn_suggest_org)
        // Empty name and email must show both error views, save nothing and start no activity.
        fillSuggestion(screen, "", "")
        MoreTab.tap(screen, R.id.rel_btn_org_done)

        assertTrue(MoreTab.shown(screen, R.id.tv_error_org_name))
        assertTrue(MoreTab.shown(screen, R.id.email_error))
        assertTrue(FirebaseFirestore.getInstance().collection("pendingOrganizations").get().result!!.isEmpty)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aSuggestionWithOneAnswerIsRefused() {
        val screen = organizationScreen()
        MoreTab.tap(screen, R.id.rel_btn_suggest_org)
        fillSuggestion(screen, "Riverside Rescue", "hello@riverside.org")
        // Turning the registration switch off leaves the website switch as the only one of the two
        // that fillSuggestion turned on.
        screen.findViewById<android.widget.Switch>(R.id.switch_registered_government).isChecked = false
        MoreTab.tap(screen, R.id.rel_btn_org_done)

        // With one answer, the refusal dialog asks for two or more.
        assertEquals(screen.getString(R.string.str_alert_two_or_more_question_try_again),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_message).text.toString())
        assertTrue(FirebaseFirestore.getInstance().collection("pendingOrganizations").get().result!!.isEmpty)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun anOwnerPicksFromTheListSortedByNameOnMyProfile() {
        // An extra organization's id sorts last ("org-zz-abbey"), but its name sorts first. The
        // expected order therefore shows that the list sorts by name, not id.
        FirebaseFirestore.getInstance().collection("organizations").document("org-zz-abbey")
            .set(mapOf("name" to "Abbey Road Rescue", "email" to "abbey@example.org", "city" to "Mapleton")).result
        val profile = MoreTab.tapAndFollow(MoreTab.open("pet-owner"), R.id.tv_my_profile)
        val picker = MoreTab.tapAndFollow(profile, R.id.btn_change_organization)
        assertEquals(ChooseOrganizationActivity::class.java, picker.javaClass)
        assertEquals(picker.getString(R.string.str_change_organization),
            picker.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_title).title)
        // Three names in alphabetical order: the seeded one, then the two already present.
        assertEquals(listOf("Abbey Road Rescue", "Harbour City Humane Society", "Maple County Animal Services"),
            MoreTab.rows(picker, R.id.rv_organizations).map { it.findViewById<TextView>(R.id.tv_org_title).text.toString() })

        pick(picker, "Harbour City Humane Society")
        MoreTab.returnResult(picker, profile)

        assertEquals("org-harbour-city-humane", MoreTab.storedUser()["organizationId"])
        // After the result comes back, the profile label shows the newly picked organization.
        assertTrue(MoreTab.text(profile, R.id.tv_organization_data).contains("Harbour City Humane Society"))
    }

    /**
     * Fills every field of the suggestion form and turns both switches on; only name and email
     * vary between tests.
     */
    private fun fillSuggestion(on: Activity, name: String, email: String) {
        MoreTab.type(on, R.id.et_org_name, name)
        MoreTab.type(on, R.id.email, email)
        MoreTab.type(on, R.id.et_org_city, "Riverton")
        MoreTab.type(on, R.id.et_org_state, "ON")
        MoreTab.type(on, R.id.et_org_country, "Canada")
        on.findViewById<android.widget.Switch>(R.id.switch_website_page).isChecked = true
        MoreTab.type(on, R.id.et_website_page, "https://riverside.org")
        on.findViewById<android.widget.Switch>(R.id.switch_registered_government).isChecked = true
    }
}
