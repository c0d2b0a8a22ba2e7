/*
 * Builds a string-keyed map of a GalleryItem's fields, leaving out its uuid.
 */
@file:JvmName("GalleryItemKt")

package com.tordavik.cages.data.models

fun GalleryItem.toHashMap(): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    map["createdAt"] = createdAt
    map["creator"] = creator
    map["resourceUrl"] = resourceUrl
    return map
}
