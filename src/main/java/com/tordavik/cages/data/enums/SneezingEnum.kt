/*
 * Two sneezing options, each with a label in param that can differ from its name.
 */
package com.tordavik.cages.data.enums

enum class SneezingEnum (
    val param: String
) {
    Clear ("Clear"),
    Yellow ("Yellow / Green")
}
