/*
 * Mutable record of one animal's identity, traits, dates, weight and feeding list. createdAt and
 * birthday default to the moment of construction, and passAway stays null until it is set.
 */
package com.tordavik.cages.data.models

import com.google.firebase.Timestamp
import com.tordavik.cages.data.enums.AnimalType

data class AnimalModel(
    var name: String,
    var url: String? = null,
    var type: AnimalType?,
    var userId: String = "",
    var shelterId: String? = "",
    var species: String? = "",
    var gender: String? = "",
    var colour: String? = "",
    var breed: String? = "",
    var createdAt: Timestamp? = Timestamp.now(),
    var birthday: Timestamp? = Timestamp.now(),
    var passAway: Timestamp? = null,
    var weight: Double = 0.0,
    var weightUnit: String? = "",
    var isHidden: Boolean = false,
    var licence: String? = "",
    var microchip: String? = "",
    var animalID: String? = "",
    var notes: String? = "",
    var feedings: MutableList<String> = ArrayList(),
    var uuid: String = ""
) {
    /**
     * Builds an animal with an empty name and url and the FOSTER type, so the class can be created
     * with no arguments.
     */
    constructor() : this("", "", AnimalType.FOSTER)
}
