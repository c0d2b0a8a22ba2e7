/*
 * Builds a UserModel from a fetched users document and hands it to onSuccess, or calls onFailure
 * when the document is absent or has no fields. Name, email, phone and currentRole go to the
 * constructor, with the document id as the user id. Roles are copied one by one into the model's
 * list, and the remaining text fields are set afterward with getString.
 */
package app.remote.firestore

import com.google.firebase.firestore.DocumentSnapshot
import com.tordavik.cages.data.models.UserModel
import app.log.Log
import com.google.android.gms.tasks.OnSuccessListener

// Define a listener for success scenario
class UserFetchSuccessListener(
    private val onSuccess: (UserModel) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : OnSuccessListener<DocumentSnapshot?> {
    override fun onSuccess(documentSnapshot: DocumentSnapshot?) {

        Log.debug("On success 1")
        Log.debug(documentSnapshot?.id + " => " + documentSnapshot?.data)

        val userId = documentSnapshot?.id
        val x = documentSnapshot?.data
        // A missing document has null data, so both absent and empty documents are reported as
        // failures.
        if (x == null || x.size <= 0) {
            onFailure(Exception("Empty result"))
        } else {
            val name = x["name"] as String?
            val email = x["email"] as String?
            val phone = x["phone"] as String?
            val currentRole = x["currentRole"] as String?
            val roles = x["roles"] as MutableList<String>?
            val user = UserModel(userId, name, email, phone, currentRole = currentRole)
            // A document without a roles field leaves the model's roles list as the constructor
            // made it.
            if (roles != null) {
                for (r in roles) {
                    user.roles.add(r)
                }
            }
            user.url = documentSnapshot?.getString("url")
            user.shelterCode = documentSnapshot?.getString("shelterCode")
            user.organizationId = documentSnapshot?.getString("organizationId")
            user.shelterId = documentSnapshot?.getString("shelterId")
            user.addressLine1 = documentSnapshot?.getString("addressLine1")
            user.referralCode = documentSnapshot?.getString("referralCode")
            onSuccess(user)
        }
    }
}
