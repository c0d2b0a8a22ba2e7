/*
 * Holds a latitude and longitude pair with an optional address text.
 */
package com.tordavik.cages.data.models

data class LocationOrg(
    var latitude: Double,
    var longitude: Double,
    var address: String?
)
