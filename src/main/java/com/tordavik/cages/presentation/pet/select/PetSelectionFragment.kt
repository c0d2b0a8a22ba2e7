package com.tordavik.cages.presentation.pet.select

import app.appointments2.AppointmentMessages

/**
 * The pet's appointment list page that an appointment page of the pager goes back to, under the
 * name the appointment page uses (newInstance(title, animalType, json, requestCode)).
 */
typealias PetSelectionFragment = AppointmentMessages
