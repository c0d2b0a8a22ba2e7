/*
 * Robolectric tests of FirestoreDataRepository against FirebaseFirestore, reset before each test.
 * Repository calls report through success and failure callbacks. Each test queues its calls, then
 * idles the main looper so the callbacks run before the assertions. The tests cover a user round
 * trip, failures for missing documents, and claiming a shelter code.
 */
package app.remote.firestore

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirestoreDataRepositoryTest {

    private lateinit var repository: FirestoreDataRepository

    @Before
    fun setUp() {
        FirebaseFirestore.getInstance().reset()
        repository = FirestoreDataRepository(RuntimeEnvironment.getApplication())
    }

    @Test
    fun savedUserIsReadBack() {
        val user = UserModel("user-1", "Ana Reyes", "ana@example.com", "+1 416 555 0100", currentRole = "foster-parent")
        user.roles.add("foster-parent")
        user.shelterId = "shelter-north-paws"
        user.shelterCode = "NORTHPAWS"
        var saved = false
        // The failure callback throws, so any error fails the test instead of being missed.
        repository.saveUser(user, { saved = true }, { throw AssertionError(it) })
        idle()

        var read: UserModel? = null
        // The read is queued after the save; one idle later the value has been read back.
        repository.fetchUser("user-1", { read = it }, { throw AssertionError(it) })
        idle()

        assertEquals(true, saved)
        assertEquals("Ana Reyes", read?.name)
        assertEquals("ana@example.com", read?.email)
        assertEquals("foster-parent", read?.currentRole)
        assertEquals(listOf("foster-parent"), read?.roles)
        assertEquals("shelter-north-paws", read?.shelterId)
        assertEquals("NORTHPAWS", read?.shelterCode)
    }

    @Test
    fun unknownUserIsReportedAsFailure() {
        var error: Throwable? = null
        repository.fetchUser("nobody", { throw AssertionError("no user expected") }, { error = it })
        idle()

        // A missing user comes back through the failure callback with "Empty result".
        assertEquals("Empty result", error?.message)
    }

    @Test
    fun knownShelterCodeIsClaimedAndUnknownOneGivesNoShelter() {
        // "unset" tells a callback that never ran apart from one that ran with null.
        var known: String? = "unset"
        var unknown: String? = "unset"
        // Both claims are queued before one idle runs them both.
        repository.claimShelterCode("NORTHPAWS", { id: String? -> known = id }, { throw AssertionError(it) })
        repository.claimShelterCode("NOSUCHCODE", { id: String? -> unknown = id }, { throw AssertionError(it) })
        idle()

        assertEquals("shelter-north-paws", known)
        // An unknown code succeeds with a null shelter id rather than failing.
        assertNull(unknown)
    }

    @Test
    fun roleUpdateOfAnUnknownUserIsReportedAsFailure() {
        var error: Throwable? = null
        repository.updateUserRole("nobody", "pet-owner", { throw AssertionError("no update expected") }, { error = it })
        idle()

        // Updating a missing user fails with Firestore's no-document message naming the path.
        assertEquals("No document to update: users/nobody", error?.message)
    }

    /**
     * Runs the queued main-looper tasks, which is when the repository's callbacks fire.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
