/*
 * Three foster parent ranks, each carrying its level 1 to 3 in value.
 */
package com.tordavik.cages.data.enums

enum class FosterParentRank(val value: Int) {
    RANK_1(1),
    RANK_2(2),
    RANK_3(3)
}
