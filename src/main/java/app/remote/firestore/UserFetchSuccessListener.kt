package app.remote.firestore

import com.google.firebase.firestore.DocumentSnapshot
import com.tordavik.cages.data.models.UserModel
import app.log.Log
import e.f.a.a.k.f

// Define a listener for success scenario
class UserFetchSuccessListener(
    private val onSuccess: (UserModel) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : f<DocumentSnapshot?> {
    override fun a(documentSnapshot: DocumentSnapshot?) {

        Log.debug("On success 1")
        Log.debug(documentSnapshot?.c() + " => " + documentSnapshot?.b())

        val userId = documentSnapshot?.c()
        val x = documentSnapshot?.b()
        // A missing document and one with no fields both fail with "Empty result" instead of
        // yielding an empty user.
        if (x == null || x.size <= 0) {
            onFailure(Exception("Empty result"))
        } else {
            val name = x["name"] as String?
            val email = x["email"] as String?
            val phone = x["phone"] as String?
            val currentRole = x["currentRole"] as String?
            val roles = x["roles"] as MutableList<String>?
            val user = UserModel(userId, name, email, phone, currentRole = currentRole)
            // Roles are appended one by one into the user's own list rather than replacing it.
            if (roles != null) {
                for (r in roles) {
                    user.roles.add(r)
                }
            }
            // The remaining fields are read by name from the snapshot; any missing field stays
            // null.
            user.url = documentSnapshot?.b("url")
            user.shelterCode = documentSnapshot?.b("shelterCode")
            user.organizationId = documentSnapshot?.b("organizationId")
            user.shelterId = documentSnapshot?.b("shelterId")
            user.addressLine1 = documentSnapshot?.b("addressLine1")
            user.referralCode = documentSnapshot?.b("referralCode")
            onSuccess(user)
        }
    }
}
