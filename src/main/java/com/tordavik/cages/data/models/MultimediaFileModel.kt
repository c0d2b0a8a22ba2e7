/*
 * Carries file and thumbnail paths and URLs, content type, title and duration; every field has a
 * default, so an empty instance can be built.
 */
package com.tordavik.cages.data.models

import com.google.firebase.Timestamp

data class MultimediaFileModel(
    var contentType: String = "",
    var createdAt: Timestamp = Timestamp.now(),
    var durationSeconds: Long = 0,
    var filePath: String = "",
    var fileUrl: String = "",
    var thumbPath: String = "",
    var thumbUrl: String = "",
    var title: String = "",
    var uuid: String = "",
)
