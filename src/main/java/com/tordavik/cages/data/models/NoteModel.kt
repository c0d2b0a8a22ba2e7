package com.tordavik.cages.data.models

import com.google.firebase.Timestamp

/**
 * Both timestamps default to separate Timestamp.now() calls, so they may differ slightly when left unset.
 */
data class NoteModel(
    var createdAt: Timestamp = Timestamp.now(),
    var date : Timestamp = Timestamp.now(),
    var note : String = "",
    var animalId: String = "",
    var userId: String = "",
    var uuid: String = ""
)
