/*
 * Postal address whose four parts are optional and start as null.
 */
package com.tordavik.cages.data.models

data class Address(
    var city: String? = null,
    var state: String? = null,
    var street: String? = null,
    var zip: String? = null
)
