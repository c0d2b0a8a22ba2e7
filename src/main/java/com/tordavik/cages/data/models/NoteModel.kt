package com.tordavik.cages.data.models

import e.f.c.j

/**
 * Both timestamps default to separate j.b() calls, so they may differ slightly when left unset.
 */
data class NoteModel(
    var createdAt: j = j.b(),
    var date : j = j.b(),
    var note : String = "",
    var animalId: String = "",
    var userId: String = "",
    var uuid: String = ""
)
