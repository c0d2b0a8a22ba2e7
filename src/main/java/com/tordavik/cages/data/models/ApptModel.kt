/*
 * Appointment with date, time and type as strings; id defaults to -1, animal to null.
 */
package com.tordavik.cages.data.models

data class ApptModel(
    val date: String?,
    val time: String?,
    val typeOfAppt: String?,
    val location: String? = "",
    var animal: AnimalModel? = null,
    var id: Int = -1
) {

}
