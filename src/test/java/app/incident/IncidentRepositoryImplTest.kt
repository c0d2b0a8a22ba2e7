/*
 * Checks IncidentRepositoryImpl on top of a FirestoreIncidentRepository. Incidents are saved
 * through the store, then read and deleted through the repository. The main looper is idled after
 * each call so the callbacks have run before the asserts.
 */
package app.incident

import android.os.Looper
import app.data.incidents.FirestoreIncidentRepository
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.IncidentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IncidentRepositoryImplTest {

    private lateinit var store: FirestoreIncidentRepository
    private lateinit var repository: IncidentRepositoryImpl

    @Before
    fun setUp() {
        FirebaseFirestore.getInstance().reset()
        store = FirestoreIncidentRepository()
        // The repository wraps the same store the test saves into, so both see one set of
        // incidents.
        repository = IncidentRepositoryImpl(store)
    }

    @Test
    fun incidentsAreListedPerPetNewestFirstAndDeleted() {
        val older = incident("pet-a", "Scratched the sofa", 1_600_000_000_000)
        val newer = incident("pet-a", "Ate a sock", 1_700_000_000_000)
        // pet-b's date falls between pet-a's two, so mixing it into pet-a's list would show up in
        // the middle.
        val otherPet = incident("pet-b", "Barked all night", 1_650_000_000_000)
        // Each failure callback throws, so a failed save fails the test.
        listOf(older, newer, otherPet).forEach { store.saveIncident(it, {}, { e -> throw AssertionError(e) }) }
        idle()
        // Saving must have given newer a uuid before that model is passed to the delete.
        assertTrue(newer.uuid.isNotEmpty())

        // The list is newest first: 1_700_000_000_000 ms comes before 1_600_000_000_000 ms, and
        // pet-b's incident is left out.
        assertEquals(listOf("Ate a sock", "Scratched the sofa"), incidentsOf("pet-a").map { it.journal })

        repository.deleteIncident(newer, {}, { throw AssertionError(it) })
        idle()

        assertEquals(listOf("Scratched the sofa"), incidentsOf("pet-a").map { it.journal })
    }

    private fun incidentsOf(petId: String): List<IncidentModel> {
        var incidents: List<IncidentModel> = emptyList()
        // The result arrives through the callback. idle() runs it before the captured list is
        // returned; without that, the list would still be empty.
        repository.getIncidentsList(petId, { incidents = it }, { throw AssertionError(it) })
        idle()
        return incidents
    }

    private fun incident(petId: String, journal: String, millis: Long) =
        IncidentModel(date = Timestamp(Date(millis)), journal = journal, type = "Behaviour", animalId = petId, userId = "user-1")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
