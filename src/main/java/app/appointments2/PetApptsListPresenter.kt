/*
 * Drives the appointment list screen for one pet by loading that pet's appointments from a remote
 * query into one mutable list, sorting it through the companion helper and pushing list changes to
 * the view together with a placeholder-or-table state. Saves and deletes requested by the detail
 * screen come back through onActivityResult and finish in callbacks that edit the same list in
 * place, matched by uuid. destroy() reads the screen arguments and pet data and then triggers the
 * first fetch, so animalType and petName keep their defaults until it has run.
 */
package app.appointments2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.appointment.edit.PetApptsDetailFragment
import app.appointments2.AppointmentTimeComparator as CreatedAtComparator
import app.appointments3.AppointmentRepository
import app.appointments3.SavedAppointmentAction
import app.appointments3.SyncClient
import app.data.appointment.AppointmentRepositoryImpl
import app.data.appointment.PetAppointmentFailureForwarder
import app.data.appointment.PetAppointmentListConverter
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.ui.ViewUtils
import app.ui.base.BaseFragment
import app.log.Log as Logger
import app.log.Log as Log2
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.data.models.toPetAppts

/**
 * The view is cast to BaseFragment or ApptsNavigator at each use, and each cast tolerates a null
 * view so that UI calls are skipped when no view is attached.
 */
class PetApptsListPresenter(context: Context?, val animalSource: VitalsRepository, val dataManager: SyncClient) : AbstractPresenter<PetApptsListView>(), AppointmentListView {
    var animalType: AnimalType? = null
    /**
     * Shared with the helper actions and the view, and changed here only in place (clear, addAll,
     * removeAt, set) and never reassigned, so the reference passed to showAppointments stays the
     * list that later edits change.
     */
    var appointments: MutableList<PetAppointment> = ArrayList<PetAppointment>()
    var petName = ""


    /**
     * Shows a deleting message and asks the repository to delete by uuid, and on success removes
     * the first list entry with that uuid; removing an entry keeps the rest in order, so no
     * re-sort is needed before the list is redisplayed.
     */
    fun deleteAppointment(appointment: PetAppointment) {
        (view as BaseFragment?)?.showMessageRes(R.string.str_deleting)

        val onError = { e: Throwable ->
            view?.hideLoading()
            (view as BaseFragment?)?.showError("Error code: 071", e, e.message)
            Log2.logMessage(e.message)
            Log2.logException(e)
        }
        (dataManager as AppointmentRepository).deleteAppointmentByUuid(
            appointment.uuid,
            ({
                Logger.debug("--- deleteItem petAppointment: $appointment")
                view?.hideLoading()
                // Linear scan for the first matching uuid, where -1 means the appointment is not
                // in the local list; in that case only the placeholder is refreshed.
                var toDeleteIndex = -1
                var index = 0
                for (p in appointments) {
                    if (p.uuid == appointment.uuid) {
                      toDeleteIndex=index
                        break
                    }
                    index++
                 }
                Logger.debug("--- deleteItem index to delete: $toDeleteIndex")
                if (toDeleteIndex >= 0) {
                    Logger.debug("--- deleteItem removeAt: " + toDeleteIndex)
                    appointments.removeAt(toDeleteIndex)
                    Logger.debug("--- deleteItem removeAt after: " + toDeleteIndex)
                    (view as ApptsNavigator?)?.showAppointments(appointments)
                    Logger.debug("--- deleteItem removeAt after update: " + toDeleteIndex)
                }
                updatePlaceholder()
                Logger.debug("--- deleteItem removeAt after checkPlaceholder: " + toDeleteIndex)
            }),
            onError
        )
    }


    /**
     * Reads the animal type from the view's arguments, takes the pet's name and photo URL from the
     * media store, loads the photo, sets the placeholder state and starts the fetch;
     * showAppointmentDetails does nothing until this has set animalType.
     */
    override fun destroy() {
        val activity = view as ApptsNavigator?
        val arg1 = activity?.arguments?.getString("com.tordavik.cages.presentation.appts_list_common.ApptsListFragment.ARG_TITLE")
        val arg2 = activity?.arguments?.getString("com.tordavik.cages.presentation.appts_list_common.ApptsListFragment.ARG_SRC")
        val arg3 = activity?.arguments?.getInt("com.tordavik.cages.presentation.appts_list_common.ApptsListFragment.ARG_CODE", -1)
        val serializable = activity?.arguments
            ?.getSerializable("com.tordavik.cages.presentation.appts_list_common.ApptsListFragment.ARG_ANIMAL_TYPE")
        if (serializable != null) animalType = serializable as AnimalType
        (animalSource as PetMediaStore).animal?.name?.let { petName = it }
        val url = animalSource.animal?.url
        if (url != null) {
            var isFooster = animalType === AnimalType.FOSTER
            val fragment = view as ApptsNavigator?
            if (fragment != null) {
                ViewUtils.loadImage(fragment.findViewById<ImageView>(R.id.iv_pet_photo), url, isFooster)
            }
        }
        updatePlaceholder()
        fetchAppointments()
    }

    /**
     * Switches between the table and the placeholder by list size and sets the title to petName, a
     * space and a string resource: str_name_appt when there are entries and add_an_appt when the
     * list is empty. With no view attached it does nothing.
     */
    fun updatePlaceholder() {
        if (appointments.size > 0) {
            val activity = view as ApptsNavigator?
            if (activity != null) {
                activity.findViewById<RelativeLayout?>(R.id.rel_placeholder)
                    ?.setVisibility(View.GONE)
                activity.findViewById<LinearLayout>(R.id.lin_table)
                    .setVisibility(View.VISIBLE)
                val title: String = petName + " " + activity.getString(R.string.str_name_appt)
                activity.findViewById<TextView>(R.id.tv_pet_name)
                    .setText(title)
            }
        } else {
            val activity = view as ApptsNavigator?
            if (activity != null) {
                activity.findViewById<RelativeLayout?>(R.id.rel_placeholder)
                    ?.setVisibility(View.VISIBLE)
                activity.findViewById<LinearLayout>(R.id.lin_table)
                    .setVisibility(View.GONE)
                val title: String = petName + " " + activity.getString(R.string.add_an_appt)
                activity.findViewById<TextView>(R.id.tv_pet_name)
                    .setText(title)
            }
        }
    }

    /**
     * Starts the bottom progress animation, then queries the petAppointments collection for
     * documents whose petId equals the selected pet's uuid, using the source returned by
     * resolveSource(); the converter hands the parsed list to onSuccess and the forwarder hands
     * failures to onError.
     */
    fun fetchAppointments() {
        (view as ApptsNavigator?)?.findViewById<RelativeLayout?>(R.id.rel_bottom_progress)
            ?.let {
                ViewUtils.animate(it, null, null, 3)
            }
        var uuid: String?

        uuid = (animalSource as PetMediaStore).animal?.uuid
        if (uuid == null) {
            // No pet selected: fall back to an empty pet id and tell the user
            val context: Context? = (view as BaseFragment?)?.contextOrNull()
            Toast.makeText(context, "using test Pet Id,\nsee 10050033", Toast.LENGTH_LONG)
                .show()
            uuid = ""
        }

        val onError = { e: Throwable ->
            (view as ApptsNavigator?)?.hideProgress()
            (view as BaseFragment?)?.showError("Error code: 072", e, e.message)
            Log2.logMessage(e.message)
            Log2.logException(e)
        }
        // Replaces the list contents in place, then sorts them, shows them and updates the
        // placeholder; hideProgress runs first on both the success path and the error path.
        val onSuccess = { list: List<PetAppointment> ->
            (view as ApptsNavigator?)?.hideProgress()
            appointments.clear()
            appointments.addAll(list)

            sortAppointments(this)
            (view as ApptsNavigator?)?.showAppointments(appointments)
            updatePlaceholder()
        }
        val remoteSource = (dataManager as AppointmentRepository).remoteSource as AppointmentRepositoryImpl
        remoteSource
            .db.collection("petAppointments").whereEqualTo(
                "petId",
                uuid
            ).get(remoteSource.resolveSource())
                .addOnSuccessListener(PetAppointmentListConverter<Any>(onSuccess)).addOnFailureListener(
                    PetAppointmentFailureForwarder(onError)
                )
    }


    /**
     * Handles results from the detail screen: a create or an edit saves the parsed appointment
     * through the remote source, with a SavedAppointmentAction wrapping the matching success
     * action, while a canceled edit that carries data deletes it. Null data, or data that yields
     * no appointment, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // a new appointment was created
            11 -> {
                if (resultCode == Activity.RESULT_OK) {
                    var petAppointment: PetAppointment? =
                        if (data == null) null else data.toPetAppts()
                    if (petAppointment != null) {
                        (view as BaseFragment?)?.showMessageRes(R.string.str_uploading)
                        var onSuccess = AppointmentAddAction(this, petAppointment)
                        var onError = AddErrorHandler(this)
                        var saveAction =
                            SavedAppointmentAction(dataManager as AppointmentRepository,
                                petAppointment, onSuccess)
                        (dataManager.remoteSource as AppointmentRepositoryImpl)
                            .saveAppointment(petAppointment, saveAction, onError)
                    }
                }
            }
            // an existing appointment was edited (OK) or deleted (CANCELED)
            12 -> {
                if (resultCode == Activity.RESULT_OK) {
                    var petAppointment: PetAppointment? =
                        if (data == null) null else data.toPetAppts()
                    if (petAppointment != null) {
                        (view as BaseFragment?)?.showMessageRes(R.string.str_updating)
                        var onSuccess = AppointmentUpdateAction(this, petAppointment)
                        var onError = UpdateErrorHandler(this)
                        var saveAction =
                            SavedAppointmentAction(dataManager as AppointmentRepository,
                                petAppointment, onSuccess)
                        (dataManager.remoteSource as AppointmentRepositoryImpl)
                            .saveAppointment(petAppointment, saveAction, onError)
                    }
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    var petAppointment: PetAppointment? =
                        if (data == null) null else data.toPetAppts()
                    if (petAppointment != null) {
                        deleteAppointment(petAppointment)
                    }
                }
            }
        }
        // Runs for every request code before any save or delete callback has returned, so it
        // reflects the list as it is now; those callbacks refresh it again later.
        updatePlaceholder()
    }

    /**
     * Opens the detail fragment for one appointment in the pager and picks the foster or pet
     * toolbar strings from animalType; it returns silently when there is no view, no context or no
     * animalType yet.
     */
    fun showAppointmentDetails(appointment: PetAppointment) {
        if (view == null) return
        if ((view as BaseFragment).contextOrNull() == null) return
        if (animalType == null) return
        val addKey = if (animalType === AnimalType.FOSTER) R.string.toolbar_add_my_foster else R.string.toolbar_add_my_pet
        val titleKey =
            if (animalType === AnimalType.FOSTER) R.string.toolbar_title_my_foster else R.string.toolbar_my_pet
        val editKey =
            if (animalType === AnimalType.FOSTER) R.string.toolbar_edit_my_foster else R.string.toolbar_edit_my_pet
        val activity = view as ApptsNavigator?
        if (activity == null) return
        activity.pagerAdapter?.replaceFragment(activity,
            PetApptsDetailFragment.Factory.newInstance(appointment.toJson(),
                addKey,
                titleKey,
                editKey,
                R.string.str_appt_with_name,
            "common", true
            ))
    }

    companion object {
        // newest first: sort ascending, then reverse
        @JvmStatic
        fun sortAppointments(presenter: PetApptsListPresenter) {
            // sortedWith is stable, so entries that compare equal keep their relative order before
            // the reversal; for example, comparator order A, B, C becomes C, B, A.
            val sorted = presenter.appointments.sortedWith(CreatedAtComparator()).toMutableList()
            sorted.reverse()
            // Copies the result back into the same list object instead of assigning the sorted
            // copy, so anything holding presenter.appointments sees the new order.
            presenter.appointments.clear()
            presenter.appointments.addAll(sorted)
        }
    }
}
