package com.tordavik.cages.data.models

/**
 * Model class for the feeding adapter.
 */
data class FeedingAdapterModel(var time: String, var isGiven: Boolean)
