/*
 * Turns a Firestore query result into a list of medical condition models, sorts it with
 * MedicalConditionDateComparator and hands it to onResult. Each document is converted with
 * toObject, and then its fields are read again one by one so that missing values get defaults:
 * timestamps fall back to the current time and strings to empty. animalId is read from the "petId"
 * key, which FirestoreMedicalConditionStore writes.
 */
package app.data.medicalcondition

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import com.tordavik.cages.data.models.MedicalConditionModel

/**
 * When medical condition documents are fetched, they are mapped into models and
 * passed on via callback
 */
class MedicalConditionsQueryListener<TResult>(
    private val onResult: (List<MedicalConditionModel>) -> Unit
) : OnSuccessListener<TResult> {

    override fun onSuccess(t: TResult) {
        // The unchecked cast throws ClassCastException if the task result is not a QuerySnapshot.
        val querySnapshot = t as QuerySnapshot

        timber.log.Timber.d(
            "--- getMedication querySnapshot: $querySnapshot"
        )

        val result: MutableList<MedicalConditionModel> = mutableListOf()

        for (document in querySnapshot) {
            val animalModel = document.toObject(MedicalConditionModel::class.java)
            animalModel?.let {
                animalModel.uuid = document.id
                animalModel.createdAt = document.getTimestamp("createdAt") ?: Timestamp.now()
                animalModel.date = document.getTimestamp("date") ?: Timestamp.now()
                animalModel.notes = (document.getString("notes")) ?: ""
                animalModel.solution = (document.getString("solution")) ?: ""
                animalModel.conditionName = (document.getString("conditionName")) ?: ""
                animalModel.userId = (document.getString("userId")) ?: ""
                animalModel.animalId = (document.getString("petId")) ?: ""
                result.add(animalModel)
            }
        }

        // A query with no matches still calls onResult, with an empty list.
        if (result.size > 1) {
            result.sortWith(MedicalConditionDateComparator())
        }

        onResult(result)
    }
}
