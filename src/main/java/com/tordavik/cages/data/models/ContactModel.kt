/*
 * Holds one contact's details as mutable fields with empty-string defaults, plus a user ID, a
 * creation time that defaults to now, and a uuid.
 */
package com.tordavik.cages.data.models

import com.google.firebase.Timestamp

data class ContactModel(
        var companyName: String = "",
        var type: String = "",
        var person: String = "",
        var phone: String = "",
        var address: String = "",
        var email: String = "",
        var website: String = "",
        var notes: String = "",
        var userId: String = "",
        var createdAt: Timestamp = Timestamp.now(),
        var uuid: String = ""
)
