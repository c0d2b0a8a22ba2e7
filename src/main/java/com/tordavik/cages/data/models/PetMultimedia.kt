/*
 * Record of one media file attached to a pet, with empty strings as defaults.
 */
package com.tordavik.cages.data.models

import com.google.firebase.Timestamp

data class PetMultimedia(
    var contentType: String = "",
    var filePath: String = "",
    var petId: String = "",
    var userId: String = "",
    var createdAt: Timestamp = Timestamp.now(),
    var uuid: String = ""
)
