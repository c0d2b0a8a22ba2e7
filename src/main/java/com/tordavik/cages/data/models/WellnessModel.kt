/*
 * Holds one wellness record for an animal; each field is nullable and defaults to the current time
 * or an empty string.
 */
package com.tordavik.cages.data.models

import com.google.firebase.Timestamp

data class WellnessModel(
    var date: Timestamp? = Timestamp.now(),
    var vomiting: String? = "",
    var coughing: String? = "",
    var sneezing: String? = "",
    var note: String? = "",
    var animalId: String? = "",
    var userId: String? = "",
    var uuid: String? = ""
)
