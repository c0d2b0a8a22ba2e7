/*
 * Turns a Firestore query result into a list of OutputModel entries, fills their fields from the
 * raw document and sorts them before calling back.
 */
package app.data.medication

import app.log.Log as Logger
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import com.tordavik.cages.data.models.OutputModel

class MedicationLoadListener(
    private val callback: (List<OutputModel>) -> Unit
) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(querySnapshot: QuerySnapshot) {
        Logger.debug("--- getMedication querySnapshot: $querySnapshot")
        val medication: MutableList<OutputModel> = mutableListOf()
        for (document in querySnapshot) {
            val m: OutputModel? = document.toObject(OutputModel::class.java)
            if (m != null) {
                // Fields are re-read from the raw document over what toObject produced. Missing
                // strings become empty and missing timestamps become the current time, so an
                // undated record gets a different date on each load. animalId comes from the
                // stored key petId, the key saveMedication writes.
                m.apply {
                    // Set the uuid field
                    uuid = document.id
                    // Set the createdAt field
                    createdAt = document.getTimestamp("createdAt") ?: Timestamp.now()
                    // Set the date field
                    date = document.getTimestamp("date") ?: Timestamp.now()
                    // Set the fecalScore field
                    fecalScore = document.getString("fecalScore") ?: ""
                    // Set the urine field
                    urine = document.getString("urine") ?: ""
                    // Set the notes field
                    notes = document.getString("notes") ?: ""
                    // Set the userId field
                    userId = document.getString("userId") ?: ""
                    // Set the animalId field
                    animalId = document.getString("petId") ?: ""

                    medication.add(m)
                }
            }
        }
        // Lists of zero or one entry need no sorting; for larger lists, OutputDateComparator sets
        // the order.
        if (medication.size > 1) {
            medication.sortWith(OutputDateComparator())
        }
        callback(medication)
    }
}
