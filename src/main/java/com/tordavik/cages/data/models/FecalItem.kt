/*
 * Pairs an integer type, its string form, drawableId and an integer description.
 */
package com.tordavik.cages.data.models

data class FecalItem(
    val type: Int,
    val drawableId: Int,
    val description: Int,
    val typeString: String
)
