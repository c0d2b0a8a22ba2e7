/*
 * Declares an activity component for MedicationTimeScheduleFragment; its Slot ties callbacks to
 * this contract and CacheModule.
 */
package app.cache.di2

import app.di2.ActivityComponent
import app.di2.BaseCallbacks
import app.medication.schedule.MedicationTimeScheduleFragment

interface AppointmentContract: ActivityComponent<MedicationTimeScheduleFragment> {

    interface Slot: BaseCallbacks<AppointmentContract, CacheModule>
}
