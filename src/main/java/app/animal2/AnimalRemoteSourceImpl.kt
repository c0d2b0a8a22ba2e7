package app.animal2

import android.content.Context
import app.mapping.AnimalModelMapper
import app.ui.ViewUtils
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.AnimalModel

/**
 * The animal documents in the "pets" collection, written with AnimalModelMapper's field names.
 */
class AnimalRemoteSourceImpl(val context: Context) : AnimalLookup {

    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * A new animal (empty uuid) is added and updateAction gets its generated id; a stored one is
     * overwritten and updateAction gets null.
     */
    fun saveRemote(animal: AnimalModel, updateAction: (String?) -> Unit, onError: (Throwable) -> Unit) {
        // A null or empty uuid counts as new, and Firestore generates the document id.
        if (animal.uuid.isNullOrEmpty()) {
            firestore.collection("pets")
                .add(AnimalModelMapper.instance.toMap(animal))
                .addOnSuccessListener(DocumentAddedListener<DocumentReference>(updateAction))
                .addOnFailureListener(AddDocumentErrorLogger(onError))
        } else {
            updateAnimal(animal, updateAction, onError)
        }
    }

    /**
     * Overwrites the stored animal with its uuid; updateAction gets null.
     */
    fun updateAnimal(animal: AnimalModel, updateAction: (String?) -> Unit, onError: (Throwable) -> Unit) {
        // set without merge replaces the whole document, so any field left out of the map is
        // removed.
        firestore.collection("pets")
            .document(animal.uuid)
            .set(AnimalModelMapper.instance.toMap(animal))
            .addOnSuccessListener(NullSuccessListener<Void>(updateAction))
            .addOnFailureListener(AddDocumentErrorReporter(onError))
    }

    override fun loadAnimals(type: AnimalType, userUuid: String, onSuccess: (List<AnimalModel>) -> Unit, onError: (Throwable) -> Unit) {
        // Both filters must match; documents that ViewUtils cannot map are left out of the list.
        firestore.collection("pets")
            .whereEqualTo("userId", userUuid)
            .whereEqualTo("type", type.name)
            .get()
            .addOnSuccessListener { querySnapshot ->
                onSuccess(querySnapshot.mapNotNull { ViewUtils.toAnimalModel(it) })
            }
            .addOnFailureListener(AnimalQueryErrorLogger(onError))
    }
}
