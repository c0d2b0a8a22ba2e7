/*
 * Component contract for the appointments fragment, plus a Host callbacks type tied to
 * AnimalListModule.
 */
package app.animals.di

import app.animals.ui.AppointmentsFragment
import app.di2.ActivityComponent

interface ApptsContract : ActivityComponent<AppointmentsFragment> {
    interface Host : app.di2.BaseCallbacks<ApptsContract, AnimalListModule>
}
