/*
 * Robolectric tests of changing the foster parent's shelter from My Profile, driven through the
 * MoreTab helpers. Before each test, AppTestSupport is reset and the My Profile screen is opened
 * from the More tab. Each test then enters a shelter code and applies it. The first test checks
 * that the stored user document and the profile labels switch to the new shelter. The second gives
 * the signed-in user a foster pet first, then expects a refusal dialog and an unchanged shelterId.
 */
package app.profile

import android.app.Activity
import android.widget.TextView
import app.testing.AppTestSupport
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChangeShelterTest {

    private lateinit var profile: Activity

    @Before
    fun openMyProfile() {
        AppTestSupport.resetStandIns()
        profile = MoreTab.tapAndFollow(MoreTab.open(), R.id.tv_my_profile)
    }

    /**
     * Opens the change-shelter input, types the code and applies it from the toolbar menu, in that
     * order. The tap and menu helpers idle the looper, so the apply has finished when this
     * returns.
     */
    private fun applyCode(code: String) {
        MoreTab.tap(profile, R.id.btn_change_shelters)
        MoreTab.type(profile, R.id.et_shelter_code, code)
        MoreTab.menu(profile, R.id.menu_apply)
    }

    @Test
    fun aNewShelterCodeMovesTheFosterParentToThatShelter() {
        applyCode("LAKESIDE7")

        assertEquals("shelter-lakeside", MoreTab.storedUser()["shelterId"])
        assertEquals("LAKESIDE7", MoreTab.storedUser()["shelterCode"])
        // The toolbar back arrow is tapped before the labels are read again from the same profile
        // activity.
        MoreTab.back(profile)
        assertEquals("Lakeside Animal Haven", MoreTab.text(profile, R.id.tv_shelter_data))
        assertEquals("LAKESIDE7", MoreTab.text(profile, R.id.tv_shelter_code))
    }

    @Test
    fun theShelterIsNotChangedWhileTheUserStillFostersAnimals() {
        // Seeds a FOSTER pet whose userId is the signed-in uid. Reading the Task result throws if
        // the write failed, so a broken setup stops the test here.
        FirebaseFirestore.getInstance().collection("pets").document("my-foster").set(mapOf(
            "name" to "Biscuit", "type" to "FOSTER", "userId" to FirebaseAuth.getInstance().currentUser!!.uid
        )).result
        applyCode("LAKESIDE7")

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_message)
        assertEquals(profile.getString(R.string.str_need_remove_animals), message.text.toString())
        // The shelterId from sign-in is kept.
        assertEquals("shelter-north-paws", MoreTab.storedUser()["shelterId"])
    }
}
