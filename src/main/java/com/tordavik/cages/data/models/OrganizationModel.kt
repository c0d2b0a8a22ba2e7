package com.tordavik.cages.data.models

/**
 * Only the licence, sentByUser, federation and social or website fields may be null; every contact
 * field must be supplied.
 */
data class OrganizationModel(
    var uuid: String,
    var name: String,
    var email: String,
    var address: String,
    var city: String,
    var state: String,
    var country: String,
    var phone: String,
    var contactName: String,
    var licence: String? = null,
    var isSelected: Boolean = false,
    var sentByUser: String? = null,
    var facebookPage: String? = null,
    var instagramPage: String? = null,
    var websitePage: String? = null,
    var isGovernment: Boolean = false,
    var federation: String? = null
) {
    /**
     * An organization as a user suggests it: fields left empty in the form stay empty, and owner_id
     * (the suggesting user) is kept as sentByUser.
     */
    constructor(
        uuid: String, name: String?, email: String?, address: String?, city: String?, state: String?,
        country: String?, phone: String?, contactName: String?, owner_id: String?
    ) : this(
        uuid, name.orEmpty(), email.orEmpty(), address.orEmpty(), city.orEmpty(), state.orEmpty(),
        country.orEmpty(), phone.orEmpty(), contactName.orEmpty(), sentByUser = owner_id
    )
}
