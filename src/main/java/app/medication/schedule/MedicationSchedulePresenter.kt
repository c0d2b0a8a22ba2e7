/*
 * Decides whether a medication's reminder list should show as due today, and records doses marked
 * as given. refreshDueStatus compares today with the model's start and end dates and its schedule
 * period, then tells the view to show or hide its empty state. markTimeGiven updates the shared
 * activities record, saves it through the Firestore-backed source and redraws the times through
 * showTimes. The view is cast to MedicationTimeScheduleFragment, so any other ReminderView fails
 * with a ClassCastException.
 */
package app.medication.schedule

import android.content.Context
import app.data.medications.FirestoreMedicationRepository
import app.health.HealthRecordRepository
import app.health.MedicationRepository
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MedicationActivitiesModel
import com.tordavik.cages.data.models.MedicationModel
import com.tordavik.cages.data.models.MedicationTimeModel
import com.tordavik.cages.data.models.convertToList
import java.util.Calendar
import kotlin.math.abs

class MedicationSchedulePresenter constructor(
  val context: Context,
  val medicationRepository: VitalsRepository,
  val scheduleUseCase: HealthRecordRepository
) : AbstractPresenter<ReminderView>() , ReminderPresenter {

  /**
   * Shared record of given flags keyed by time; markTimeGiven does nothing while it is null.
   */
  var activities : MedicationActivitiesModel? = null

  /**
   * Works out due in the first view block and applies it in the second; with a null view neither
   * block runs. Dates are compared by year, month and day only, so the time of day is ignored and
   * both the start and end days count as in range.
   */
  fun refreshDueStatus(medicationSchedule: MedicationModel) {
    // No scheduled times means nothing to show, so the empty state is set before any date check.
    if (medicationSchedule.scheduledTimes.isEmpty()) {
      view?.let {
        (it as MedicationTimeScheduleFragment).emptyChecked = true
        it.setEmptyState(true)
      }
      return
    }

    var due = false
    view?.let {
      val currentDate = Calendar.getInstance()
      val endDate = Calendar.getInstance().apply { time = medicationSchedule.endDate.toDate() }

      val startDate = Calendar.getInstance().apply {
        time = medicationSchedule.startDate.toDate()
      }

      // Start later than today, compared field by field: same year and month with start day 2 and
      // today day 1 gives 2 > 1, so not due.
      if (startDate.get(Calendar.YEAR) > currentDate.get(Calendar.YEAR) ||
        (startDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && startDate.get(
          Calendar.MONTH
        ) > currentDate.get(Calendar.MONTH)) ||
        (startDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && startDate.get(
          Calendar.MONTH
        ) == currentDate.get(Calendar.MONTH) &&
            startDate.get(Calendar.DAY_OF_MONTH) > currentDate.get(Calendar.DAY_OF_MONTH))
      ) {
        due = false
        return@let
      }

      if (endDate.get(Calendar.YEAR) < currentDate.get(Calendar.YEAR) ||
        (endDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && endDate.get(
          Calendar.MONTH
        ) < currentDate.get(Calendar.MONTH)) ||
        (endDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && endDate.get(
          Calendar.MONTH
        ) == currentDate.get(Calendar.MONTH) &&
            endDate.get(Calendar.DAY_OF_MONTH) < currentDate.get(Calendar.DAY_OF_MONTH))
      ) {
        due = false
        return@let
      }

      // The schedule is matched case-insensitively against this array by position, so its order
      // defines the branches. A schedule matching none of the first six entries falls to else and
      // counts as due; the array needs six entries for that fallback to be reached.
      val periods = context.resources.getStringArray(R.array.medications_period)

      when (medicationSchedule.schedule.lowercase()) {
        periods[0].lowercase() -> {
          // With a duration of 1 the dose is due only on the start day; any other duration makes
          // it due every day in range.
          if (medicationSchedule.duration == 1L &&
            (startDate.get(Calendar.YEAR) != currentDate.get(Calendar.YEAR) || startDate.get(Calendar.MONTH) != currentDate.get(
              Calendar.MONTH
            ) ||
                startDate.get(Calendar.DAY_OF_MONTH) != currentDate.get(Calendar.DAY_OF_MONTH))
          ) {
            due = false
            return@let
          }
          due = true
        }
        periods[1].lowercase() -> {
          if (medicationSchedule.duration == 1L &&
            (startDate.get(Calendar.YEAR) != currentDate.get(Calendar.YEAR) || startDate.get(Calendar.MONTH) != currentDate.get(
              Calendar.MONTH
            ) ||
                startDate.get(Calendar.DAY_OF_MONTH) != currentDate.get(Calendar.DAY_OF_MONTH))
          ) {
            due = false
            return@let
          }

          // Days since start, adding the rest of the start year when today falls in a later year:
          // start day-of-year 364 of a 365-day year and today day 3 gives 3 + (365 - 364) = 4.
          val dayDiff: Int = if (currentDate.get(Calendar.YEAR) == startDate.get(Calendar.YEAR)) {
            abs(currentDate.get(Calendar.DAY_OF_YEAR) - startDate.get(Calendar.DAY_OF_YEAR))

          } else {
            (currentDate.get(Calendar.DAY_OF_YEAR) + (startDate.getActualMaximum(Calendar.DAY_OF_YEAR) - startDate.get(
              Calendar.DAY_OF_YEAR
            )))
          }

          // Only even offsets are due, so day 4 in the example above is due and day 5 is not.
          if (dayDiff % 2 != 0) {
            due = false
            return@let
          }
          due = true
        }
        periods[2].lowercase() -> {
          // Walks forward from the start one week at a time, testing exactly duration dates:
          // duration 3 checks the start, +7 and +14 days. A duration of zero or less gives an
          // empty range and leaves due false.
          val cal = Calendar.getInstance()
          cal.set(Calendar.YEAR, startDate.get(Calendar.YEAR))
          cal.set(Calendar.MONTH, startDate.get(Calendar.MONTH))
          cal.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH))

          for (i in 1..medicationSchedule.duration) {
            if (cal.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
              cal.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
              cal.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)
            ) {
              due = true
              return@let
            }
            cal.add(Calendar.WEEK_OF_MONTH, 1)
          }
          due = false
        }
        periods[3].lowercase() -> {
          val cal = Calendar.getInstance()
          cal.set(Calendar.YEAR, startDate.get(Calendar.YEAR))
          cal.set(Calendar.MONTH, startDate.get(Calendar.MONTH))
          cal.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH))

          for (i in 1..medicationSchedule.duration) {
            if (cal.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
              cal.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
              cal.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)
            ) {
              due = true
              return@let
            }
            // Calendar.add clamps the day to a shorter month, so a start on day 31 moves to that
            // month's last day and later steps continue from the clamped day.
            cal.add(Calendar.MONTH, 1)

          }
          due = false
        }
        periods[4].lowercase() -> {
          val cal = Calendar.getInstance()
          cal.set(Calendar.YEAR, startDate.get(Calendar.YEAR))
          cal.set(Calendar.MONTH, startDate.get(Calendar.MONTH))
          cal.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH))

          for (i in 1..medicationSchedule.duration) {
            if (cal.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
              cal.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
              cal.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)
            ) {
              due = true
              return@let
            }
            // Same walk in three-month steps.
            cal.add(Calendar.MONTH, 3)

          }
          due = false
        }
        periods[5].lowercase() -> {
          val cal = Calendar.getInstance()
          cal.set(Calendar.YEAR, startDate.get(Calendar.YEAR))
          cal.set(Calendar.MONTH, startDate.get(Calendar.MONTH))
          cal.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH))

          for (i in 1..medicationSchedule.duration) {
            if (cal.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
              cal.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
              cal.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)
            ) {
              due = true
              return@let
            }
            // Same walk in one-year steps.
            cal.add(Calendar.YEAR, 1)

          }
          due = false
        }
        else -> due = true
      }
    }

    // The empty state is shown when nothing is due today
    view?.let {
      (it as MedicationTimeScheduleFragment).emptyChecked = !due
      it.setEmptyState(!due)
    }
  }

  /**
   * Marks one time slot as given or not, saves the whole activities record and updates that row;
   * index must be the slot's position in the adapter's times.
   */
  fun markTimeGiven(
    medicationSchedule: MedicationModel,
    given: MedicationTimeModel,
    index: Int
  ) {

    activities?.let { activity ->
      activity.scheduledTimes?.put(given.time, given.isGiven)

      // Both casts are unchecked: any other repository or remote source type throws
      // ClassCastException.
      val medicationRemoteDataSource = (scheduleUseCase as MedicationRepository).remoteSource
      (medicationRemoteDataSource as FirestoreMedicationRepository).saveActivity(
        model = activity,
        onSuccess = { uuid ->
          if (uuid != null) {
            // Keeps the id returned by the save on the shared record; a null id leaves the
            // existing one.
            activity.uuid = uuid
          }
          showTimes(activity.scheduledTimes?.convertToList() ?: mutableListOf())

        },
        onFailure = { t ->
          view?.let {
            it.showErrorMessage(t.toString())
          }
        })


      // This row update does not check the save's result, and notifyItemRangeChanged(index, 1)
      // redraws only that row.
      view?.let {
        (it as MedicationTimeScheduleFragment).detachView()
        it.timeAdapter.times[index].isGiven = given.isGiven
        it.timeAdapter.notifyItemRangeChanged(index, 1)
      }
    }
  }

  /**
   * Sorts in place by the time field, so the caller's list is reordered too.
   */
  fun showTimes(times: MutableList<MedicationTimeModel>) {
    times.sortBy { it.time }
    view?.let {
      (it as MedicationTimeScheduleFragment).showTimes(times)
    }
  }

}
