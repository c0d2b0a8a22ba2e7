package app.animals.ui

import android.content.Context
import android.content.Intent
import app.appointments3.SyncClient
import app.domain.storage.Storage
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.pets.list.adapter.PetAdapterItem
import com.google.gson.Gson
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.enums.AnimalType
import com.tordavik.cages.data.models.PetAppointment
import com.tordavik.cages.data.models.toPetAppts
import com.tordavik.cages.presentation.appts_detail.info.ApptsInfoActivity
import app.log.Log
import timber.log.Timber

class ApptsListPresenter(
    context: Context,
    private val store: Storage,
    private val saver: SyncClient,
    private val recorder: VitalsRepository,
) : AbstractPresenter<AnimalListView>(), AnimalListPresenter {

    /**
     * Records the animal before opening details, then sends it to the info screen as JSON; request
     * code 4 means foster, 5 means owner.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent yields no appointment and falls through to a plain refresh.
        val petAppt = if (data != null) {
            toPetAppts(data)
        } else null

        Timber.d("--- onActivityResult requestCode: " + requestCode)
        Timber.d("--- onActivityResult petAppt: " + petAppt)
        when (petAppt) {
            is PetAppointment -> {

                // Shows a loading message while the delete runs; both callbacks hide it.
                view?.showMessageRes(R.string.str_loading)

                val success: () -> Unit = {
                    view?.hideLoading()
                    view?.notifyMainFragment()
                }

                // Failures are shown to the user and also passed to a.b and a.a with the message
                // and throwable.
                val error: (e: Throwable) -> Unit = { e ->

                    view?.hideLoading()

                    view?.showError("Error code: 070", e, e.message)

                    Log.debug(e.message)
                    Log.error(e)
                }

                saver.deleteAppointment(
                    petAppt = petAppt, success = success, error = error
                )
            }
            else -> view?.notifyMainFragment()
        }
    }
}
