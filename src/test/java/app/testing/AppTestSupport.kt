package app.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.tordavik.cages.data.models.UserModel
import com.tordavik.cages.presentation.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the job tests share: fresh stand-ins, a signed-in user as the app's sign-up leaves one, and
 * the app started from its launcher the way a user starts it.
 */
object AppTestSupport {

    const val PASSWORD = "secret12"

    /** The stand-ins keep their state for the whole test run: back to the seed for each test. */
    fun resetStandIns() {
        FirebaseAuth.getInstance().reset()
        FirebaseFirestore.getInstance().reset()
        FirebaseStorage.getInstance().reset()
        // FileProvider keeps the folders it first resolved for the whole process; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * An account signed in with its users/{uid} document, as sign-up saves it: a foster parent of
     * the shelter with code NORTHPAWS, or a pet owner.
     */
    fun signedInUser(role: String = "foster-parent", email: String = "jo@example.com"): UserModel {
        val auth = FirebaseAuth.getInstance()
        val uid = auth.createUserWithEmailAndPassword(email, PASSWORD).result!!.user!!.uid
        val foster = role == "foster-parent"
        val user = UserModel(
            userUuid = uid, name = "Jo Tester", email = email, phone = "+1 555 0100",
            shelterCode = if (foster) "NORTHPAWS" else null,
            shelterId = if (foster) "shelter-north-paws" else null,
            roles = mutableListOf(role), currentRole = role
        )
        FirebaseFirestore.getInstance().collection("users").document(uid).set(user).result
        return user
    }

    /** The calendar permissions that the splash asks for, granted as a user would. */
    fun grantCalendar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR
        )
    }

    /** Starts the app from the manifest's launcher and returns the screen it settles on. */
    fun startApp(): Activity {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        while (true) {
            activity = follow(activity) ?: return activity
        }
    }

    /** The activity that this one started (or the app started), created and shown; null if none. */
    fun follow(from: Activity): Activity? {
        val next: Intent = shadowOf(from).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, next).setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
