/*
 * Component contract for injecting the main StatusNotesFragment, with callbacks tied to
 * DosagePresenterFactory.
 */
package app.dosage.main.di

import app.dosage.main.StatusNotesFragment
import app.di2.ActivityComponent
import app.di2.BaseCallbacks

interface NoteEditContract : ActivityComponent<StatusNotesFragment> {

    interface NoteEditPresenterContract : BaseCallbacks<NoteEditContract, DosagePresenterFactory>
}
