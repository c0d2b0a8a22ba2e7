/*
 * Declares the component type that serves StatusNotesFragment and its listener callbacks, paired
 * with DosageListPresenterFactory.
 */
package app.dosage.list.di

import app.di2.ActivityComponent as BaseComponent
import app.di2.BaseCallbacks
import app.dosage.list.StatusNotesFragment

interface NoteListContract : BaseComponent<StatusNotesFragment> {
	interface NoteListListener : BaseCallbacks<NoteListContract, DosageListPresenterFactory>
}
