/*
 * Two animal record kinds; AnimalModel's no-argument constructor picks FOSTER.
 */
package com.tordavik.cages.data.enums

enum class AnimalType {
    FOSTER,
    OWNER
}
