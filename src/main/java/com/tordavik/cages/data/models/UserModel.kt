/*
 * Holds a user's profile: identity and contact strings, shelter and organization links, roles with
 * the current one, referral data and pet references.
 */
package com.tordavik.cages.data.models

/**
 * userUuid, name, email, phone and currentRole have no default and must be passed; roles can only
 * be changed in place, while pets may be replaced or nulled.
 */
data class UserModel(
    var userUuid: String?,
    var name: String?,
    var email: String?,
    var phone: String?,
    var addressLine1: String? = null,
    var url: String? = null,
    var shelterCode: String? = null,
    var shelterId: String? = null,
    var organizationId: String? = null,
    val roles: MutableList<String> = ArrayList(),
    var currentRole: String?,
    var referralCode: String? = null,
    var referrerId: String? = null,
    var pets: List<String>? = ArrayList()
) {
    override fun toString(): String {
        return "UserModel(userUuid=$userUuid, name=$name, email=$email, phone=$phone, addressLine1=$addressLine1, url=$url, shelterCode=$shelterCode, shelterId=$shelterId, organizationId=$organizationId, roles=$roles, currentRole=$currentRole, referralCode=$referralCode, referrerId=$referrerId, pets=$pets)"
    }
}
