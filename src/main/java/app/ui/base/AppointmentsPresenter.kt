/*
 * Base presenter for one pet's appointment list, holding the list, the attached view and the owner
 * name used in titles. destroy() shows the animal's url through showTitle, takes the animal's name
 * as the owner name and, when online, fetches the appointments. onActivityResult handles editor
 * results: request 101 saves a new appointment and 102 saves an edit, or deletes on a cancelled
 * result. A remote save calls SavedAppointmentAction, which is given an Add or Update action to
 * run next. Failures go to handlers that show a coded error. Subclasses supply the title suffixes.
 */
package app.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.data.models.toPetAppts
import app.ui.ViewUtils
import app.data.appointment.AppointmentRepositoryImpl
import app.appointments3.AppointmentRepository
import app.appointments3.AppointmentDataSource
import app.appointments3.SavedAppointmentAction
import app.appointments3.SyncClient
import app.media.store.VitalsRepository
import app.mvp.base.MvpView

abstract class AppointmentsPresenter<T: AppointmentsView>(
  protected val context: Context,
  protected val dataSource: VitalsRepository,
  protected val remoteDataSource: SyncClient,
  private val userId: String
) : AppointmentPresenter<T> {

  /**
   * One list instance for the presenter's lifetime: sortAppointments and the action classes change
   * it in place, and showAppointments receives the same object.
   */
  val appointments: MutableList<PetAppointment> = mutableListOf()

  var view: T? = null

  /**
   * Prefixes every title; destroy replaces it with the animal's name when there is one.
   */
  var ownerName = "Harvey"

  override fun attachView(view: T) {
    this.view = view
  }

  override fun detachView() {
    this.view = null
  }

  override fun destroy() {
    dataSource.animal?.url?.let { view?.showTitle(it) }

    dataSource.animal?.name?.let { ownerName = it }

    updateTitle()

    // The offline branch skips the fetch, shows a network error and only refreshes the title.
    if (ViewUtils.isNetworkAvailable(context)) {
      view?.hideLoading()

      // Lets get a list of data
      remoteDataSource.fetchAppointments(
        animalUuid = dataSource.animal?.uuid.orEmpty(),
        ownerProfileUuid = userId,
        actionListener = ListLoadedHandler(this),
        errorActionListener = ErrorHandler(this)
      )
    } else {
      (view as BaseFragment?)?.showNetworkError()

      updateTitle()
    }
  }

  /**
   * With ownerName "Rex" and two appointments, this shows "Rex " plus getListTitle() as a message;
   * with none, it shows "Rex " plus getEmptyTitle() as an error.
   */
  fun updateTitle() {
    if (appointments.size > 0) {
      view?.showMessage("$ownerName ${getListTitle()}")
    } else {
      view?.showError("$ownerName ${getEmptyTitle()}")
    }
  }

  abstract fun getListTitle(): String

  abstract fun getEmptyTitle(): String

  /**
   * Sorts a copy ascending by time, reverses it to newest first and refills the same list. Times
   * 1, 3, 2 end as 3, 2, 1. Every appointment needs a non-null time, or the comparator throws.
   */
  fun sortAppointments() {
    this
      .appointments
      .sortedWith(
        AppointmentTimeComparator()
      )
      .toMutableList()
      .apply { this.reverse() }
      .also {
        this.appointments.clear()
        this.appointments.addAll(it)
      }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    when(requestCode) {
      // Request 101 is a new appointment: after the remote save, AddAppointmentAction inserts it
      // locally.
      101 -> {
        if (resultCode == Activity.RESULT_OK) {
          (intent?.toPetAppts() ?: null)?.also { petAppointment ->
            // Save the new appointment to the remote source
            (view as BaseFragment?)?.showMessageRes(R.string.str_uploading)

            (remoteDataSource as AppointmentRepository).run {
              (this.remoteSource as AppointmentRepositoryImpl).run {
                this.saveAppointment(
                  appointment = petAppointment,
                  successAction = SavedAppointmentAction(
                    appointmentRepository = this@AppointmentsPresenter.remoteDataSource,
                    appointment = petAppointment,
                    nextAction = AddAppointmentAction(
                      presenter = this@AppointmentsPresenter,
                      appointment = petAppointment
                    )
                  ),
                  errorAction = UploadErrorHandler(this@AppointmentsPresenter)
                )
              }
            }
          }
        }
      }

      // Request 102 is an existing appointment: RESULT_OK saves the edit, and RESULT_CANCELED with
      // an appointment in the intent deletes it.
      102 -> {
        if (resultCode == Activity.RESULT_OK) {
          (intent?.toPetAppts() ?: null)?.also { petAppointment ->
            // Save the updated appointment to the remote source
            (view as BaseFragment?)?.showMessageRes(R.string.str_updating)

            (remoteDataSource as AppointmentRepository).run {
              (this.remoteSource as AppointmentRepositoryImpl).run {
                this.saveAppointment(
                  appointment = petAppointment,
                  successAction = SavedAppointmentAction(
                    appointmentRepository = this@AppointmentsPresenter.remoteDataSource,
                    appointment = petAppointment,
                    nextAction = UpdateAppointmentAction(
                      presenter = this@AppointmentsPresenter,
                      appointment = petAppointment
                    )
                  ),
                  errorAction = UpdateErrorHandler(this@AppointmentsPresenter)
                )
              }
            }
          }
        }

        // Logic to delete selected appointment
        if (resultCode == Activity.RESULT_CANCELED) {
          (intent?.toPetAppts() ?: null)?.also { petAppointment ->
            this.deleteAppointment(petAppointment)
          }
        }
      }
    }

    // Runs for every request code, before any remote callback has finished, so it reflects the
    // list as it was.
    this.updateTitle()
  }

  /**
   * On success, removes the first appointment with the same uuid; when none matches, the list is
   * unchanged but the title is still refreshed.
   */
  fun deleteAppointment(appointment: PetAppointment) {
    // Delete the appointment from the remote source
    (view as BaseFragment?)?.showMessageRes(R.string.str_deleting)

    (remoteDataSource as AppointmentRepository).run {
      this.deleteAppointmentByUuid(
        appointmentUuid = appointment.uuid,
        successAction = {
          this@AppointmentsPresenter.view?.detachView()

          this@AppointmentsPresenter.appointments
            .indexOfFirst { it.uuid == appointment.uuid }
            .takeIf { it >= 0 }
            ?.also {
              this@AppointmentsPresenter.appointments.removeAt(it)
              this@AppointmentsPresenter.view?.showAppointments(this@AppointmentsPresenter.appointments)
            }

          this@AppointmentsPresenter.updateTitle()
        },
        errorAction = { error ->
          this@AppointmentsPresenter.view?.detachView()
          (this@AppointmentsPresenter.view as BaseFragment?)?.showError(
            "Error code: 071",
            error,
            error.message
          )

          app.log.Log.debug(error.message)
          app.log.Log.error(error)
        }
      )
    }
  }

  /**
   * Compares by epoch milliseconds; both times must be non-null.
   */
  class AppointmentTimeComparator : Comparator<PetAppointment> {
    override fun compare(o1: PetAppointment, o2: PetAppointment): Int {
      return compareValues(o1.time!!.toDate().time, o2.time!!.toDate().time)
    }
  }

}

/**
 * The list's loading call, under the argument names used above: the pet's appointments of one
 * calendar ("vets", "surgeries", ...), which the presenter is given as its last constructor value.
 */
private fun SyncClient.fetchAppointments(
  animalUuid: String,
  ownerProfileUuid: String,
  actionListener: (List<PetAppointment>) -> Unit,
  errorActionListener: (Throwable) -> Unit
) = (this as AppointmentDataSource).fetchAppointments(animalUuid, ownerProfileUuid, actionListener, errorActionListener)

/**
 * The Firestore save, under the argument names used above.
 */
private fun AppointmentRepositoryImpl.saveAppointment(
  appointment: PetAppointment,
  successAction: () -> Unit,
  errorAction: (Throwable) -> Unit
) = saveAppointment(appointment, successAction, errorAction)

/**
 * The delete by uuid, under the argument names used above.
 */
private fun AppointmentRepository.deleteAppointmentByUuid(
  appointmentUuid: String,
  successAction: () -> Unit,
  errorAction: (Throwable) -> Unit
) = deleteAppointmentByUuid(appointmentUuid, successAction, errorAction)
