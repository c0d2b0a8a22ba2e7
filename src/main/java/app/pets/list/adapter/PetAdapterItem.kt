package app.pets.list.adapter

import com.google.firebase.Timestamp
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.PetAppointment

/**
 * One row of the animal and appointment lists: the animal, the appointment shown with it and its
 * date, the animal's appointments, and whether they have been received yet.
 */
data class PetAdapterItem(
    @JvmField var animal: AnimalModel,
    @JvmField var appointment: PetAppointment? = null,
    @JvmField var date: Timestamp? = null,
    @JvmField var appointments: List<PetAppointment>? = null,
    @JvmField var isApptsReceive: Boolean = false
)
