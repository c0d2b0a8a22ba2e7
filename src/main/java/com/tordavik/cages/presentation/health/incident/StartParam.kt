/*
 * Tags the start mode of an incident detail screen inside its intent extras.
 */
package com.tordavik.cages.presentation.health.incident

enum class StartParam {
    ADD, EDIT, VIEW
}
