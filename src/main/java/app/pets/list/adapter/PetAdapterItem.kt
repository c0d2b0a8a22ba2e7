package app.pets.list.adapter

import com.google.firebase.Timestamp
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.data.models.PetAppointment

/**
 * One row of a pet or foster list: the animal, its next appointment and that appointment's date.
 * isApptsReceive turns true once the appointments were looked up, with or without a result.
 */
data class PetAdapterItem @JvmOverloads constructor(
    var animal: AnimalModel,
    var appointment: PetAppointment? = null,
    @JvmField var date: Timestamp? = null,
    var isApptsReceive: Boolean = false
)
