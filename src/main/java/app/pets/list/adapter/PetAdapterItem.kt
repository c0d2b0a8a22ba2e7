package app.pets.list.adapter

import com.google.firebase.Timestamp
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.PetAppointment

/**
 * One row of the pet, foster and appointment lists: the animal, its next appointment and that
 * appointment's date, the animal's appointments, and whether they have been looked up yet.
 */
data class PetAdapterItem @JvmOverloads constructor(
    var animal: AnimalModel,
    var appointment: PetAppointment? = null,
    @JvmField var date: Timestamp? = null,
    var appointments: List<PetAppointment>? = null,
    var isApptsReceive: Boolean = false
)
