/*
 * Gallery entry; the no-arg constructor sets zero, empty strings and the default uuid.
 */
package com.tordavik.cages.data.models

data class GalleryItem(
    var createdAt: Long,
    var creator: String,
    var resourceUrl: String,
    var uuid: String = ""
) {
    constructor() : this(0, "", "")
}
