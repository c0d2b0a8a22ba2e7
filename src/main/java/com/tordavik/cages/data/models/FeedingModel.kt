/*
 * Record of one pet's feedings: formatted time keys mapped to a done flag, plus creation time and
 * ids.
 */
package com.tordavik.cages.data.models

import com.google.firebase.Timestamp

data class FeedingModel(
    var createdAt: Timestamp = Timestamp.now(),
    var feedings: HashMap<String, Boolean> = HashMap(),
    var petId: String = "",
    var uuid: String = ""
)
