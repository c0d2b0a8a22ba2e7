package com.tordavik.cages.presentation.views.item

import android.widget.ImageView
import app.resources.ResourceIds
import com.tordavik.cages.alarm.R

/**
 * Shows the row's error line with the given text.
 */
fun BaseItemTextView.showError(error: String) = setErrorText(error)

/**
 * Shows the row's error line with the plain "required field" text.
 */
fun BaseItemTextView.showError() = setErrorText(R.string.str_field_error)

/**
 * Hides the row's error line.
 */
fun BaseItemTextView.hideError() = setErrorText("")

/**
 * Whether the row takes input: set through setViewEnabled, read from its icon, which always
 * follows it.
 */
var BaseItemTextView.viewEnabled: Boolean
    get() = findViewById<ImageView>(ResourceIds.image_icon).isEnabled
    set(value) = setViewEnabled(value)
