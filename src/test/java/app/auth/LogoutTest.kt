/*
 * Checks the logout confirmation for a signed-in foster parent who has reminders scheduled. Setup
 * stores a pet with two feeding times before the app starts, asserts that two alarms were
 * scheduled, and taps logout. Each test answers the dialog and compares the alarm count, the
 * signed-in user and the next activity.
 */
package app.auth

import android.app.Activity
import android.app.AlarmManager
import app.auth.Screen.tap
import app.auth.Screen.tapDialog
import app.testing.AppTestSupport
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A foster parent whose foster has two feeding times, on the More tab. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    /**
     * This is a getter, so each read asks the shadow AlarmManager again and sees the current list.
     */
    private val alarms get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms
    private lateinit var main: Activity

    @Before
    fun openMore() {
        AppTestSupport.resetStandIns()
        val uid = AppTestSupport.signedInUser().userUuid
        // .result is read at once, so the write task must already be complete; the pet has to be
        // stored before startApp runs.
        FirebaseFirestore.getInstance().collection("pets").document("pet-biscuit").set(mapOf(
            "uuid" to "pet-biscuit", "userId" to uid, "name" to "Biscuit", "type" to "FOSTER",
            "isHidden" to false, "feedings" to listOf("08:00", "18:00"))).result
        AppTestSupport.grantCalendar()
        main = AppTestSupport.startApp()
        Screen.openMore(main)
        // This baseline is what makes the later counts of 0 and 2 mean cleared and kept.
        assertEquals(2, alarms.size)
        tap(main, R.id.tv_logout)
    }

    @Test
    fun loggingOutClearsTheRemindersAndShowsTheStartScreen() {
        tapDialog(R.id.btn_positive)

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(0, alarms.size)
        assertEquals(AuthActivity::class.java, AppTestSupport.follow(main)!!.javaClass)
    }

    @Test
    fun cancelKeepsTheUserSignedIn() {
        tapDialog(R.id.btn_cancellation)

        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(2, alarms.size)
        assertNull(AppTestSupport.follow(main))
    }
}
