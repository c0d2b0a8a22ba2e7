/*
 * Contact record for a professional; each instance built without a uuid gets a new random UUID.
 */
package com.tordavik.cages.data.models

import java.util.UUID

data class ProfessionalModel(
    val companyName: String,
    val type: String,
    val person: String,
    val phone: String,
    val address: String,
    val email: String,
    val website: String,
    val notes: String,
    val uuid: String = UUID.randomUUID().toString()
)
