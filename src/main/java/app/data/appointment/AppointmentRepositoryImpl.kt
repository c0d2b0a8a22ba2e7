/*
 * Stores and reads pet appointment documents in the Firestore collection "petAppointments", keyed
 * by each appointment's uuid. A save turns the model into a map and writes it with set. A load
 * filters by pet id and calendar after choosing a read source. Both calls return at once; results
 * arrive later through small listener classes that convert snapshots into models and pass errors
 * to the caller's lambdas as Throwable.
 */
package app.data.appointment

import android.content.Context
import app.log.Log as Logger
import app.ui.ViewUtils as NetworkUtils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.data.models.toHashMap
import com.tordavik.cages.data.models.toPetAppointment

/**
 * The type Pet appt repository impl.
 */
class AppointmentRepositoryImpl(
    val context: Context
) : PetAppointmentMarker {

    /**
     * Shared Firestore instance; because it is a var, a different instance can be assigned before
     * any calls are made.
     */
    var db: FirebaseFirestore = FirebaseFirestore.getInstance()

    override fun saveAppointment(
        petAppts: PetAppointment,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        Logger.debug("--- setCaresData PetApptsRepoImpl petAppts: ${petAppts}")
        val data: HashMap<String, Any?> = petAppts.toHashMap()
        Logger.debug("--- setCaresData PetApptsRepoImpl data: ${data}")
        // Calling set on a fixed document id replaces any existing document with that id, so
        // saving the same appointment twice updates it rather than adding a copy.
        db.collection("petAppointments")
            .document(petAppts.uuid)
            .set(data)
            .addOnSuccessListener(AppointmentSaveListener(onSuccess))
            .addOnFailureListener(AppointmentSaveFailListener(onFailure))
    }

    override fun loadAppointments(
        animalUuid: String,
        calendarType: String,
        onSuccess: (List<PetAppointment>) -> Unit,
        onFailure: (Throwable) -> Unit,
        dataSource: Source
    ) {
        Logger.debug("--- setCaresData PetApptsRepoImpl   animalUuid: $animalUuid")
        Logger.debug("--- setCaresData PetApptsRepoImpl calendarType: $calendarType")
        // Only Source.DEFAULT is re-resolved. For example, a caller passing DEFAULT while offline
        // reads with CACHE, whereas SERVER or CACHE passed explicitly are used unchanged.
        val source: Source =
            if (dataSource == Source.DEFAULT) {
                resolveSource()
            } else {
                dataSource
            }
        // Both equality filters must match, so the query returns only one pet's entries for one
        // calendar type.
        db.collection("petAppointments")
            .whereEqualTo("petId", animalUuid)
            .whereEqualTo("calendar", calendarType)
            .get(source) // Specify the data source
            .addOnSuccessListener(AppointmentLoadListener(onSuccess))
            .addOnFailureListener(AppointmentLoadFailListener(onFailure))
    }

    // Determine source based on connectivity
    fun resolveSource(): Source =
        if (NetworkUtils.isConnected(context = context))
            Source.DEFAULT
        else
            Source.CACHE

    private class AppointmentLoadListener(
        private val callback: (List<PetAppointment>) -> Unit
    ) : OnSuccessListener<QuerySnapshot> {
        override fun onSuccess(querySnapshot: QuerySnapshot) {
            val carePlanEntries: MutableList<PetAppointment> = mutableListOf()
            for (document in querySnapshot) {
                val map = document.toPetAppointment()
                // Documents that toPetAppointment cannot turn into a model are skipped; an empty
                // result still calls back, with an empty list.
                if (map != null) {
                    carePlanEntries.add(map)
                }
            }
            callback(carePlanEntries)
        }
    }

    private class AppointmentLoadFailListener(
        private val callback: (Throwable) -> Unit
    ) : OnFailureListener {
        /**
         * Firestore reports an Exception, which is handed on unchanged as the Throwable the caller
         * expects.
         */
        override fun onFailure(e: Exception) {
            callback(e)
        }
    }

    private class AppointmentSaveListener(
        private val callback: () -> Unit
    ) : OnSuccessListener<Void> {
        override fun onSuccess(result: Void?) {
            callback()
        }
    }

    private class AppointmentSaveFailListener(
        private val callback: (Throwable) -> Unit
    ) : OnFailureListener {
        override fun onFailure(e: Exception) {
            callback(e)
        }
    }

}
