package app.data.contacts

import com.google.firebase.firestore.FirebaseFirestore
import com.tordavik.cages.data.models.ContactModel

/**
 * The users' contacts in the "contacts" collection, stored under the ContactModel field names and
 * linked to their owner by "userId".
 */
class FirestoreContactRepository : TaskListenerContract {

    @JvmField val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * An empty uuid adds a new contact and gives the model its generated id; otherwise the contact
     * with that id is overwritten.
     */
    override fun saveContact(contact: ContactModel, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        // The map is built before the add, so a new contact is stored with an empty "uuid" field;
        // readers take the document id instead.
        val contactMap = hashMapOf<String, Any>(
            "companyName" to contact.companyName,
            "type" to contact.type,
            "person" to contact.person,
            "phone" to contact.phone,
            "address" to contact.address,
            "email" to contact.email,
            "website" to contact.website,
            "notes" to contact.notes,
            "userId" to contact.userId,
            "createdAt" to contact.createdAt,
            "uuid" to contact.uuid
        )
        if (contact.uuid.isEmpty()) {
            firestore
                .collection("contacts")
                .add(contactMap)
                .addOnSuccessListener {
                    // The model gets its id only on success, so a later save overwrites the
                    // document instead of adding another.
                    contact.uuid = it.id
                    onSuccess()
                }
                .addOnFailureListener(TaskFailureListener(onFailure))
        } else {
            // set without merge replaces the whole document with exactly these eleven fields.
            firestore
                .collection("contacts")
                .document(contact.uuid)
                .set(contactMap)
                .addOnSuccessListener(TaskVoidSuccessListener<Void>(onSuccess))
                .addOnFailureListener(TaskErrorListener(onFailure))
        }
    }

    fun deleteContact(contact: ContactModel, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        firestore
            .collection("contacts")
            .document(contact.uuid)
            .delete()
            .addOnSuccessListener(TaskSuccessListener<Void>(onSuccess))
            .addOnFailureListener(TaskThrowableListener(onFailure))
    }
}
