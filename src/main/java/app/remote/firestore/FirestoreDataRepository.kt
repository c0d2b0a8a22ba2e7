/*
 * Reads and writes user, organization and shelter records in Cloud Firestore and calls the
 * claimShelterCode Cloud Function, reporting results through caller-supplied onSuccess and
 * onFailure callbacks. Each method starts a Task and attaches a small listener class or lambda
 * that adapts its result to those callbacks. Fetches parse a DocumentSnapshot through parseShelter
 * or parseOrganization, which return null for a missing or empty document so that onFailure runs
 * instead. Writes build a HashMap keyed by Firestore field name and set or update it.
 */
package app.remote.firestore

import android.content.Context
import com.google.firebase.firestore.DocumentSnapshot
import com.tordavik.cages.data.enums.FosterParentRank
import com.tordavik.cages.data.models.Address
import com.tordavik.cages.data.models.OrganizationModel
import com.tordavik.cages.data.models.ShelterModel
import com.tordavik.cages.data.models.UserModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions

class FirestoreDataRepository(context: Context) : OrganizationSource {
    /**
     * Shared Firestore client; every document read and write below goes through it, and as a var
     * it can be replaced.
     */
    var firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Callable Cloud Functions client, used only by claimShelterCode.
     */
    var functions: FirebaseFunctions = FirebaseFunctions.getInstance()

    override fun fetchUser(
        userId: String,
        onSuccess: (UserModel) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // The success listener itself calls onFailure when users/{userId} is absent or has no
        // fields, so a missing user never reaches onSuccess.
        firestore.collection("users")
            .document(userId)
            .get()
            .addOnSuccessListener(UserFetchSuccessListener(onSuccess, onFailure))
            .addOnFailureListener(UserFetchFailureListener(onFailure))
    }

    override fun saveUser(
        userModel: UserModel?,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // A null model returns at once and neither callback runs.
        if (userModel == null) return
        val map = HashMap<String?, Any?>()
        // let runs on null too, so each property below goes into the map and is stored as a null
        // field when unset.
        userModel.userUuid
                .let { map["userId"] = it }
        userModel.name
                .let { map["name"] = it }
        userModel.email
                .let { map["email"] = it }
        userModel.phone
                .let { map["phone"] = it }
        userModel.shelterCode
                .let { map["shelterCode"] = it }
        userModel.roles
                .let { map["roles"] = it }
        userModel.currentRole
                .let { map["currentRole"] = it }
        userModel.organizationId
                .let { map["organizationId"] = it }
        userModel.shelterId
                .let { map["shelterId"] = it }
        userModel.addressLine1
                .let { map["addressLine1"] = it }
        userModel.url
                .let { map["url"] = it }
        userModel.referralCode
            .let { map["referralCode"] = it }
        userModel.referrerId
            .let { map["referrerId"] = it }
        // Elvis binds tighter than <, so this reads (length ?: 0) < 1: a null or zero-length uuid
        // returns here without writing or calling either callback.
        if (userModel.userUuid == null || userModel.userUuid?.length ?: 0 < 1) return
        // Written with SetOptions.merge() rather than a plain set, an option that the update
        // path does not use.
        firestore.collection("users")
            .document(userModel.userUuid!!)
            .set(map, SetOptions.merge())
            .addOnSuccessListener(UserUpdateSuccessListener(onSuccess))
            .addOnFailureListener(UserUpdateFailureListener(onFailure))
    }

    override fun updateUserOrganization(
        userId: String,
        organizationId: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val map = HashMap<String?, Any?>()
        map["organizationId"] = organizationId
        // update() changes only organizationId and, unlike the merge set in saveUser, fails into
        // onFailure when users/{userId} does not exist.
        val userReference = firestore.collection("users").document(userId)
        // Parse the field map into update data, then apply it to the document
        userReference.update(map)
            .addOnSuccessListener(OrganizationUpdateSuccessListener(onSuccess))
            .addOnFailureListener(OrganizationUpdateFailureListener(onFailure))
    }

    override fun fetchOrganization(organizationId: String, onSuccess: (OrganizationModel) -> Unit, onFailure: (Throwable) -> Unit) {
        firestore
            .collection("organizations")
            .document(organizationId)
            .get()
            .addOnSuccessListener(object : OnSuccessListener<DocumentSnapshot?> {
                override fun onSuccess(documentSnapshot: DocumentSnapshot?) {
                    // A nonexistent organization id yields a snapshot with null data, which parses
                    // to null and is turned into the failure below.
                    val organizationModel = parseOrganizationFrom(
                        this@FirestoreDataRepository,
                        documentSnapshot!!
                    )
                    if (organizationModel != null) {
                        onSuccess(organizationModel)
                    } else {
                        onFailure(
                            Exception("Something went wrong when trying to parse OrganizationModel")
                        )
                    }
                }
            })
            .addOnFailureListener(OrganizationFetchFailureListener(onFailure))
    }

    override fun fetchShelter(shelterId: String, onSuccess: (ShelterModel) -> Unit, onFailure: (Throwable) -> Unit) {
        // Failures reuse OrganizationFetchFailureListener, which logs the exception before
        // forwarding it.
        firestore
            .collection("shelters")
            .document(shelterId)
            .get()
            .addOnSuccessListener(ShelterFetchSuccessListener(this, onSuccess, onFailure))
            .addOnFailureListener(OrganizationFetchFailureListener(onFailure))
    }

    companion object {
        init {
            // Calling values() makes the enum class load and initialise together with this
            // companion; the returned array is not kept.
            FosterParentRank.values()
        }

        /**
         * Static entry point for ShelterFetchSuccessListener; it only delegates to the given
         * repository's parseShelter.
         */
        @JvmStatic
        fun parseShelterFrom(
            repository: FirestoreDataRepository,
            snapshot: DocumentSnapshot
        ): ShelterModel? =
            repository.parseShelter(snapshot)

        @JvmStatic
        fun parseOrganizationFrom(
            repository: FirestoreDataRepository,
            snapshot: DocumentSnapshot
        ): OrganizationModel? =
            repository.parseOrganization(snapshot)
    }

    fun parseShelter(snapshot: DocumentSnapshot): ShelterModel? {
        val id = snapshot.id
        val r = snapshot.data
        // No data (missing document) or an empty map (document without fields) both give null
        // rather than a model holding only the id.
        return if (r == null || r.size <= 0) null else {
            val model = ShelterModel()
            model.uuid = id
            model.contactPerson = snapshot.getString("contactPerson")
            model.contactPhone = snapshot.getString("contactPhone")
            model.title = snapshot.getString("title")
            model.code = snapshot.getString("code")
            // toObject maps the document's top-level fields onto Address, not a nested address
            // field, so the address parts are read from the shelter document's root.
            model.address = snapshot.toObject(Address::class.java)
            model
        }
    }

    override fun updateUserRole(userId: String, role: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {

        val map = HashMap<String?, Any?>()
        // Only currentRole changes; the stored roles list is left as is, and the update fails into
        // onFailure if the user document does not exist.
        map["currentRole"] = role
        val userReference = firestore.collection("users").document(userId)
        // Parse the field map into update data, then apply it to the document
        userReference.update(map)
            .addOnSuccessListener(RoleUpdateSuccessListener(onSuccess))
            .addOnFailureListener(RoleUpdateFailureListener(onFailure))
    }

    override fun claimShelterCode(
        shelterCode: String,
        onSuccess: (String?) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val map = hashMapOf(
                "shelterCode" to shelterCode
        )

        val callable = functions.getHttpsCallable("claimShelterCode")
        // continueWith runs whether or not the call succeeded; on failure, reading task.result
        // inside ShelterIdMapper throws, so the mapped task fails and ShelterCodeClaimListener
        // takes its error branch.
        callable.call(map)
            .continueWith(ShelterIdMapper)
            .addOnCompleteListener(ShelterCodeClaimListener(onSuccess, onFailure))
    }

    /** Organizations  */
    override fun createPendingOrganization(
        organizationModel: OrganizationModel,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val map = HashMap<String?, Any?>()
        // Optional links and federation are added only when non-null, so absent values leave no
        // field; the keys facebook, instagram and website are the ones parseOrganization reads
        // back.
        organizationModel.facebookPage?.let { map["facebook"] = it }
        organizationModel.instagramPage?.let { map["instagram"] = it }
        organizationModel.websitePage?.let { map["website"] = it }
        organizationModel.isGovernment.let { map["isGovernment"] = it }
        organizationModel.federation?.let { map["federation"] = it }

        map["uuid"] = organizationModel.uuid
        map["name"] = organizationModel.name
        map["email"] = organizationModel.email
        map["address"] = organizationModel.address
        map["city"] = organizationModel.city
        map["state"] = organizationModel.state
        map["country"] = organizationModel.country
        map["phone"] = organizationModel.phone
        map["contactName"] = organizationModel.contactName
        map["licence"] = organizationModel.licence
        map["sentByUser"] = organizationModel.sentByUser
        // The uuid doubles as the document id, and set without merge replaces any existing
        // document with that id as a whole.
        firestore.collection("pendingOrganizations")
            .document(organizationModel.uuid)
            .set(map)
            .addOnSuccessListener(PendingOrganizationSuccessListener(onSuccess))
            .addOnFailureListener(PendingOrganizationFailureListener(onFailure))
    }

    fun parseOrganization(snapshot: DocumentSnapshot): OrganizationModel? {
        val organizationId = snapshot.id
        val r = snapshot.data
        return if (r == null || r.isEmpty()) null else {
            // A missing text field becomes "" through orEmpty below, so a document without city
            // yields a model with an empty city.
            val name = r["name"] as String?
            val email = r["email"] as String?
            val address = r["address"] as String?
            val city = r["city"] as String?
            val state = r["state"] as String?
            val country = r["country"] as String?
            val contactName = r["contactName"] as String?
            val phone = r["phone"] as String?
            val organizationModel = OrganizationModel(organizationId, name.orEmpty(), email.orEmpty(), address.orEmpty(), city.orEmpty(), state.orEmpty(), country.orEmpty(), phone.orEmpty(), contactName.orEmpty())
            (r["facebook"] as? String)?.let {
                // The optional fields use as?, so a value of another type, such as a number stored
                // under facebook, is skipped and the model keeps its default.
                organizationModel.facebookPage = it
            }
            (r["instagram"] as? String)?.let {
                organizationModel.instagramPage = it
            }
            (r["website"] as? String)?.let {
                organizationModel.websitePage = it
            }
            (r["isGovernment"] as? Boolean)?.let {
                organizationModel.isGovernment = it
            }
            (r["federation"] as? String)?.let {
                organizationModel.federation = it
            }
            organizationModel
        }
    }

}
