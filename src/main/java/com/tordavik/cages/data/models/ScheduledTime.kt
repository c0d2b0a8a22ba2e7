/*
 * Scheduled time record with a given flag and creation time.
 */
package com.tordavik.cages.data.models

import com.google.firebase.Timestamp

data class ScheduledTime(
    var given: Boolean = false,
    var createdAt: Timestamp = Timestamp.now(),
    var time: Timestamp = Timestamp.now()
)
