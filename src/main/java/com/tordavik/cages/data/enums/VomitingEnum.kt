/*
 * Five vomiting kinds; declaration order gives them ordinals 0 to 4.
 */
package com.tordavik.cages.data.enums

enum class VomitingEnum {
    Food,
    Bile,
    Liquid,
    Hairball,
    Blood
}
