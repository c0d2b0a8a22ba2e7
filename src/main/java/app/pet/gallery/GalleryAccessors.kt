package app.pet.gallery

import androidx.annotation.StringRes
import app.media.store.VitalsRepository
import app.ui.base.BaseFragment

/*
 * The getter-style calls that DeleteMediaAction, GalleryPresenter2 and unnamed.EditDoneListener make on
 * the gallery's Kotlin classes.
 */

fun PetGalleryFragment.getPresenter(): GalleryPresenter = presenter

/**
 * Returns the presenter's view as it stands, null included.
 */
fun GalleryPresenter2.getView(): GalleryView? = view

fun GalleryPresenter2.getModel(): VitalsRepository = model

/**
 * Same result as getString, under a name that callers can reach.
 */
fun BaseFragment.getStringRes(@StringRes id: Int): String = getString(id)
