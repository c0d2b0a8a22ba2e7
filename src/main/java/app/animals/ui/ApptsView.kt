package app.animals.ui

/** The appointments tab's view and presenter contracts, under the names the fragment uses. */
typealias ApptsView = AnimalListView

/**
 * This is an alias, not a new type, so any AnimalListPresenter fits here.
 */
typealias ApptsPresenter = AnimalListPresenter
