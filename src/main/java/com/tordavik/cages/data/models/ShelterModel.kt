/*
 * Holds nullable shelter fields, each defaulting to null, so an instance can be built with no
 * arguments.
 */
package com.tordavik.cages.data.models

data class ShelterModel(
    var code: String? = null,
    var contactPerson: String? = null,
    var contactPhone: String? = null,
    var title: String? = null,
    var uuid: String? = null,
    var address: Address? = null,
) {
    /**
     * Prints all six fields, including the address's own text.
     */
    override fun toString(): String {
        return "ShelterModel(code=$code, contactPerson=$contactPerson, contactPhone=$contactPhone, title=$title, uuid=$uuid, address=$address)"
    }
}
