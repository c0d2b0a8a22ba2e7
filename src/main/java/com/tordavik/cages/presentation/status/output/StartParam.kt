/*
 * Start modes sent to OutputDetailActivity as a Serializable "start" extra.
 */
package com.tordavik.cages.presentation.status.output

enum class StartParam {
    ADD,
    EDIT,
    VIEW
}
