package com.tordavik.cages.data.models

import com.google.firebase.Timestamp

/**
 * Every field defaults to a non-null value, so a bare constructor call gives a complete record.
 */
data class MedicationActivitiesModel(
    var createdAt: Timestamp? = Timestamp.now(),
    var medicationsId: String? = "",
    var schedule: String? = "",
    var scheduledTimes: HashMap<String, Boolean>? = hashMapOf(),
    var uuid: String? = ""
)

/**
 * Today's record of doses given for this medication, before any dose is recorded: each of its
 * times, none of them given yet.
 */
fun MedicationModel.createActualModel(): MedicationActivitiesModel = MedicationActivitiesModel(
    createdAt = Timestamp.now(),
    medicationsId = uuid,
    schedule = schedule,
    scheduledTimes = scheduledTimes.keys.associateWithTo(hashMapOf()) { false },
    uuid = ""
)
