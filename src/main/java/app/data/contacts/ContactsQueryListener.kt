package app.data.contacts

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import com.tordavik.cages.data.models.ContactModel

/**
 * Maps the contact documents of a query, in query order, to models with their document ids.
 */
class ContactsQueryListener(
    private val onSuccess: (List<ContactModel>) -> Unit
) : OnSuccessListener<QuerySnapshot> {

    override fun onSuccess(querySnapshot: QuerySnapshot) {
        val contacts = mutableListOf<ContactModel>()
        for (document in querySnapshot) {
            // Documents that map to null are skipped, and the document id overrides any stored
            // "uuid" field.
            document.toObject(ContactModel::class.java)?.let {
                it.uuid = document.id
                contacts.add(it)
            }
        }
        onSuccess(contacts)
    }
}
