/*
 * Presenter for the appointment lists. loadData fetches the user's animals and then their
 * appointments from the start of today. It joins the two by pet id, splits them into today and
 * later, and hands both lists to ListResultHandler; failures go to ErrorHandler, which posts to
 * the UI thread. openInfo records the chosen animal and opens ApptsInfoActivity with the item as
 * JSON. onActivityResult saves any PetAppointment returned from that screen before asking the view
 * to refresh the main fragment.
 */
package app.animals.ui

import android.content.Context
import android.content.Intent
import app.appointments3.AppointmentDataSource
import app.appointments3.SyncClient
import app.domain.storage.FosterRepository
import app.domain.storage.Storage
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.pets.list.adapter.PetAdapterItem
import com.google.gson.Gson
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.data.models.toPetAppts
import com.tordavik.cages.presentation.appts_detail.info.ApptsInfoActivity
import app.log.Log
import timber.log.Timber
import unnamed.SortComparator
import java.util.Calendar

class ApptsListPresenter(
    context: Context,
    private val store: Storage,
    private val saver: SyncClient,
    private val recorder: VitalsRepository,
) : AbstractPresenter<AnimalListView>(), AnimalListPresenter {

    /**
     * The whole PetAdapterItem is serialized with Gson. Request code 4 is used for fosters and 5
     * for owners; any other type starts nothing, though the animal is still recorded.
     */
    fun openInfo(animal: PetAdapterItem, type: AnimalType) {
        recorder.setAnimal(animal.animal)
        view?.also {
            val json = Gson().toJson(animal)

            when (type) {
                AnimalType.FOSTER -> it.startActivity(
                    ApptsInfoActivity.createIntent(json, it.activity!!, 4)
                )
                AnimalType.OWNER -> it.startActivity(
                    ApptsInfoActivity.createIntent(json, it.activity!!, 5)
                )
            }
        }
    }

    /**
     * A null intent, or one that yields no PetAppointment, skips saving and only refreshes the
     * main fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val petAppt = if (data != null) {
            data.toPetAppts()
        } else null

        Timber.d("--- onActivityResult requestCode: " + requestCode)
        Timber.d("--- onActivityResult petAppt: " + petAppt)
        when (petAppt) {
            is PetAppointment -> {

                // The loading message is shown first; both the success and error callbacks hide it
                // when the save finishes.
                view?.showMessageRes(R.string.str_loading)

                val success: () -> Unit = {
                    view?.hideLoading()
                    view?.notifyMainFragment()
                }

                val error: (e: Throwable) -> Unit = { e ->

                    view?.hideLoading()

                    view?.showError("Error code: 070", e, e.message)

                    Log.debug(e.message)
                    Log.error(e)
                }

                (saver as AppointmentDataSource).saveAppointment(
                    petAppt, success, error
                )
            }
            else -> view?.notifyMainFragment()
        }
    }

    /**
     * Loads the appointments of the user's animals of this type from today on: today's go to the
     * current list, later ones to the upcoming list, each by date. Hidden animals are left out.
     */
    fun loadData(type: AnimalType) {
        // Both progress indicators come on here; on failure ErrorDisplayRunnable hides them again.
        view?.setProgressVisible(true)
        view?.setFutureProgressVisible(true)
        // With no signed-in user, the queries run with an empty user id.
        val userUuid = recorder.user?.userUuid.orEmpty()
        // Local midnight at the start of today is the lower bound for the query.
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Midnight at the start of the next day; appointments before this instant count as
        // today's.
        val tomorrow = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        // One handler is shared, so a failure in either the animal load or the appointment fetch
        // takes the same UI error path.
        val onError = ErrorHandler(this)
        (store as FosterRepository).remoteSource.loadAnimals(type, userUuid, { animals ->
            val shown = animals.filter { !it.isHidden }
            // startAt is the appointment's time; the query is strictly after the given moment
            val from = Timestamp(java.util.Date(today.timeInMillis - 1))
            (saver as AppointmentDataSource).fetchAppointmentsFromDate(userUuid, from, { appointments ->
                val items = appointments.mapNotNull { appointment ->
                    shown.firstOrNull { it.uuid == appointment.petId }
                        ?.let { PetAdapterItem(it, appointment, appointment.time, null, true) }
                }
                // For example, an appointment at 23:30 today is before tomorrow and goes to
                // current, while one at exactly 00:00 the next day goes to upcoming.
                val (current, upcoming) = items.partition { it.date!!.toDate().before(tomorrow.time) }
                // The two lists are sorted with different SortComparator arguments before being
                // posted to the UI thread.
                ListResultHandler(this).invoke(
                    current.sortedWith(SortComparator(1)),
                    upcoming.sortedWith(SortComparator(2))
                )
            }, onError)
        }, onError)
    }

    /**
     * Holds no resources of its own, so there is nothing to release.
     */
    override fun destroy() {
    }
}
