/*
 * Loads the signed-in foster parent's visible fosters and shows them at once in a waiting state.
 * It then fills in each foster's next appointment and shows them again. Opening a foster or the
 * add form starts the screen with REQUEST_FOSTER, and any result for that code loads the list
 * again. The status screen is started without asking for a result. The tapped animal is put into
 * vitalsRepository before the foster or status screen starts, since createIntent is given only the
 * context.
 */
package app.feature.pets.list

import android.content.Context
import android.content.Intent
import app.appointments3.AppointmentDataSource
import app.appointments3.SyncClient
import app.domain.storage.FosterRepository
import app.domain.storage.Storage
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.pets.list.adapter.PetAdapterItem
import app.ui.base.BaseFragment
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.presentation.fosters.AddFosterActivity
import com.tordavik.cages.presentation.fosters.MainFosterActivity
import com.tordavik.cages.presentation.status.StatusActivity
import timber.log.Timber

/**
 * The signed-in foster parent's fosters, each with its next appointment; opens a foster, its
 * status or the empty foster form, and loads the list again when the foster or the form comes back.
 */
class FosterPresenter(
    val context: Context,
    val storage: Storage,
    val appointmentSource: SyncClient,
    val vitalsRepository: VitalsRepository
) : AbstractPresenter<AppointmentsScreenComponent>(), AppointmentsScreenBuilder {

    /** The rows shown last; a load started earlier does not overwrite a newer one. */
    var items: List<PetAdapterItem> = emptyList()

    /** Nothing happens without a signed-in user. */
    fun loadFosters() {
        val userUuid = vitalsRepository.user?.userUuid ?: return
        (storage as FosterRepository).remoteSource.loadAnimals(AnimalType.FOSTER, userUuid, { animals ->
            val loaded = animals.filter { !it.isHidden }.map { PetAdapterItem(it) }
            // Remembered so that loadNextAppointments can tell whether a newer load has replaced
            // these rows.
            items = loaded
            (view as FosterListFragment?)?.showFosters(loaded)
            // The rows are shown first with isApptsReceive false; the appointment lookup then
            // marks them as looked up.
            loadNextAppointments(userUuid, loaded)
        }, { error ->
            (view as BaseFragment?)?.let {
                it.showError(error.message ?: "", error, it.getString(R.string.str_error_something_went_wrong))
            }
        })
    }

    private fun loadNextAppointments(userUuid: String, loaded: List<PetAdapterItem>) {
        (appointmentSource as AppointmentDataSource).fetchAppointmentsFromDate(userUuid, Timestamp.now(), { appointments ->
            val byPet = appointments.sortedWith(PetAppointmentComparator())
            loaded.forEach { item ->
                val next = byPet.filter { it.petId == item.animal.uuid }.minByOrNull { it.startAt }
                item.appointment = next
                item.date = next?.startAt
                item.isApptsReceive = true
            }
            // Identity check: if a reload ran meanwhile, items holds a newer list and these older
            // rows are not shown.
            if (items === loaded) (view as FosterListFragment?)?.showFosters(loaded)
        }, { error ->
            Timber.e(error)
            // On failure the rows still stop waiting, only without dates.
            loaded.forEach { it.isApptsReceive = true }
            if (items === loaded) (view as FosterListFragment?)?.showFosters(loaded)
        })
    }

    fun openFoster(item: PetAdapterItem) {
        vitalsRepository.setAnimal(item.animal)
        (view as BaseFragment?)?.let {
            it.startActivityForResult(MainFosterActivity.createIntent(it.requireContext()), REQUEST_FOSTER)
        }
    }

    fun openStatus(item: PetAdapterItem) {
        vitalsRepository.setAnimal(item.animal)
        (view as BaseFragment?)?.let { it.startActivity(StatusActivity.createIntent(it.requireContext())) }
    }

    fun addFoster() {
        (view as BaseFragment?)?.let {
            it.startActivityForResult(AddFosterActivity.createIntent(it.requireContext()), REQUEST_FOSTER)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FOSTER) {
            // Reloads whatever the result code, so a cancelled form also refreshes the list.
            loadFosters()
        }
    }

    companion object {
        const val REQUEST_FOSTER = 32
    }
}
