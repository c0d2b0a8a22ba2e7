/*
 * Stores and reads pet food entries in the Firestore "petFood" collection. saveFood flattens a
 * FoodModel into a field map, then adds a new document or replaces an existing one depending on
 * whether the model already has an id. loadFoods queries the collection by "petId" and rebuilds
 * one FoodModel per document from the same field names. Both methods report back only through
 * their callbacks, once Firestore's task completes.
 */
package app.data.delete.listeners

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.FoodModel

/**
 * The pets' foods in the "petFood" collection, linked to the animal by "petId".
 */
class FirestoreFoodRepository : DeleteListenerContract {

    @JvmField val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * An empty uuid adds a new food and gives the model its generated id; otherwise the food with
     * that id is overwritten.
     */
    fun saveFood(food: FoodModel, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // The model's animalId is written under "petId" and its note under "notes". loadFoods
        // reads back exactly these keys, so renaming a key on one side makes loaded foods come
        // back with default values.
        val foodMap = hashMapOf<String, Any>(
            "foodType" to food.foodType,
            "brandName" to food.brandName,
            "flavour" to food.flavour,
            "store" to food.store,
            "cost" to food.cost,
            "costCurrency" to food.costCurrency,
            "createdAt" to food.createdAt,
            "petId" to food.animalId,
            "userId" to food.userId,
            "notes" to food.note,
            "uuid" to food.uuid
        )
        if (food.uuid.isEmpty()) {
            firestore
                .collection("petFood")
                .add(foodMap)
                .addOnSuccessListener {
                    // The generated id reaches the caller's model only here, after the write
                    // succeeds. Until onSuccess runs, food.uuid stays empty, so saving the same
                    // model again before then adds a second document.
                    food.uuid = it.id
                    onSuccess()
                }
                .addOnFailureListener(DeleteFailureListener(onError))
        } else {
            // set without merge options replaces the whole document, so any stored field missing
            // from foodMap is removed.
            firestore
                .collection("petFood")
                .document(food.uuid)
                .set(foodMap)
                .addOnSuccessListener(DeleteVoidSuccessListener<Void>(onSuccess))
                .addOnFailureListener(DeleteErrorListener(onError))
        }
    }

    /**
     * The foods of one animal, each read back under the keys saveFood writes ("petId", "notes").
     */
    fun loadFoods(petId: String, onSuccess: (MutableList<FoodModel>) -> Unit, onError: (Throwable) -> Unit) {
        // Missing fields fall back to defaults (empty text, cost 0.0, createdAt as the current
        // time), and uuid comes from the document id rather than the stored "uuid" field.
        firestore
            .collection("petFood")
            .whereEqualTo("petId", petId)
            .get()
            .addOnSuccessListener { querySnapshot ->
                onSuccess(querySnapshot.documents.map { doc ->
                    FoodModel(
                        foodType = doc.getString("foodType") ?: "",
                        brandName = doc.getString("brandName") ?: "",
                        flavour = doc.getString("flavour") ?: "",
                        store = doc.getString("store") ?: "",
                        cost = doc.getDouble("cost") ?: 0.0,
                        costCurrency = doc.getString("costCurrency") ?: "",
                        createdAt = doc.getTimestamp("createdAt") ?: Timestamp.now(),
                        animalId = doc.getString("petId") ?: "",
                        userId = doc.getString("userId") ?: "",
                        note = doc.getString("notes") ?: "",
                        uuid = doc.id
                    )
                }.toMutableList())
            }
            .addOnFailureListener(DeleteFailureListener(onError))
    }
}
