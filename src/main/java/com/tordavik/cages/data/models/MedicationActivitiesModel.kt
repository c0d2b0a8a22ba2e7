/*
 * Holds one medication activity: its medication's id, schedule, and scheduled time keys mapped to
 * Boolean values.
 */
package com.tordavik.cages.data.models

import com.google.firebase.Timestamp

data class MedicationActivitiesModel(
    var createdAt: Timestamp? = Timestamp.now(),
    var medicationsId: String? = "",
    var schedule: String? = "",
    var scheduledTimes: HashMap<String, Boolean>? = hashMapOf(),
    var uuid: String? = ""
)
