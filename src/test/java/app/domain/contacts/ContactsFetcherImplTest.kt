/*
 * Tests ContactsFetcherImpl over a FirestoreContactRepository built on the shared
 * FirebaseFirestore instance. Contacts are saved through the repository, the main looper is idled
 * so their callbacks run, and then the fetcher loads contacts for a user with a sort field. The
 * result must keep only that user's contacts, in that field's order.
 */
package app.domain.contacts

import android.os.Looper
import app.data.contacts.FirestoreContactRepository
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.ContactModel
import com.tordavik.cages.data.models.UserModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactsFetcherImplTest {

    private lateinit var store: FirestoreContactRepository
    private lateinit var fetcher: ContactsFetcherImpl

    @Before
    fun setUp() {
        // Resets the shared instance before the repository and fetcher are built on it, so each
        // test starts over.
        FirebaseFirestore.getInstance().reset()
        store = FirestoreContactRepository()
        fetcher = ContactsFetcherImpl(store)
    }

    @Test
    fun userSeesOnlyOwnContactsInTheChosenOrder() {
        // Two contacts belong to user-1 and one to user-2, so filtering by owner has something to
        // drop.
        listOf(
            ContactModel(companyName = "Maple Vet Clinic", type = "Vet", userId = "user-1"),
            ContactModel(companyName = "Bark Groomers", type = "Groomer", userId = "user-1"),
            ContactModel(companyName = "City Pet Store", type = "Store", userId = "user-2")
        ).forEach { store.saveContact(it, {}, { e -> throw AssertionError(e) }) }
        // Runs the queued main-looper work so every save is done before the load starts.
        idle()

        var contacts: List<ContactModel> = emptyList()
        val user = UserModel("user-1", "Ana", "ana@example.com", "", currentRole = "pet-owner")
        fetcher.loadContacts(user, "companyName", { contacts = it }, { throw AssertionError(it) })
        idle()

        // Sorting by companyName puts "Bark Groomers" before "Maple Vet Clinic". "City Pet Store"
        // belongs to user-2 and must be missing.
        assertEquals(listOf("Bark Groomers", "Maple Vet Clinic"), contacts.map { it.companyName })
    }

    /**
     * Each asynchronous step in this class is followed by idle(), because callbacks are delivered
     * on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
