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
)
