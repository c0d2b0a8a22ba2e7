/*
 * Loads the current user's hidden pets into the attached view and opens a pet's detail screen.
 * Each load hands one PetsListChangeListener and one ErrorHandler to a cache read and, when
 * online, a default-source read.
 */
package app.talvibex.presentation

import android.content.Context
import app.domain.storage.Storage
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.ui.ViewUtils.isNetworkAvailable
import com.google.firebase.firestore.Source
import com.google.gson.Gson
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.hidden_pets.HiddenPetDetailActivity

class TalviBexPresenter(context: Context, private val repository: Storage,private val session: VitalsRepository) :
        AbstractPresenter<AnimalListView>(), AnimalListPresenter{
    override fun loadPets() {
        // Assumes a signed-in user with a uuid; the !! throws if either is missing.
        val user = (session as PetMediaStore).user!!
        val userUuid = user.userUuid!!
        val onPetsLoaded = PetsListChangeListener(this@TalviBexPresenter)
        val onError = ErrorHandler(this@TalviBexPresenter)

        // Cached data first, then a fresh load when the network is reachable
        repository.loadHiddenPets(userUuid, onPetsLoaded, onError, Source.CACHE)

        if (isNetworkAvailable(repository.context)) {
            // The second result reaches the same listener, which redraws only if the list differs
            // from what the cache read showed.
            repository.loadHiddenPets(userUuid, onPetsLoaded, onError, Source.DEFAULT)
        }
    }

    fun openPetDetail(animal: AnimalModel) {
        val modelString = Gson().toJson(animal)
        (session as PetMediaStore).setAnimal(animal)
        session.multimedia.clear()
        view?.activity?.startActivity(HiddenPetDetailActivity.forModel(view?.activity!!, modelString))
    }
}
