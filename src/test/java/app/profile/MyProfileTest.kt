/*
 * Robolectric tests that the My Profile screen shows role-specific data. A foster parent sees
 * name, email, shelter name and shelter code. A pet owner sees the favourite organization stored
 * on the user, with the foster block hidden.
 */
package app.profile

import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.profile.MoreActivity
import app.testing.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyProfileTest {

    @Before
    fun setUp() = AppTestSupport.resetStandIns()

    @Test
    fun aFosterParentSeesNameEmailShelterAndCode() {
        val profile = MoreTab.tapAndFollow(MoreTab.open(), R.id.tv_my_profile)

        assertEquals(MoreActivity::class.java, profile.javaClass)
        assertEquals("Jo Tester", MoreTab.text(profile, R.id.tv_profile_name))
        assertEquals("jo@example.com", MoreTab.text(profile, R.id.tv_profile_email))
        assertEquals("North Paws Shelter", MoreTab.text(profile, R.id.tv_shelter_data))
        assertEquals("NORTHPAWS", MoreTab.text(profile, R.id.tv_shelter_code))
        // For a foster parent the pet-owner section is not visible.
        assertFalse(MoreTab.shown(profile, R.id.pet_layout))
    }

    @Test
    fun aPetOwnerSeesTheirFavouriteOrganization() {
        // Before the app starts, MoreTab.open writes the organizationId onto the signed-in user's
        // document.
        val profile = MoreTab.tapAndFollow(MoreTab.open("pet-owner", organizationId = "org-harbour-city-humane"), R.id.tv_my_profile)

        assertTrue(MoreTab.text(profile, R.id.tv_organization_data).contains("Harbour City Humane Society"))
        assertFalse(MoreTab.shown(profile, R.id.foster_layout))
    }
}
