package app.talvibex.presentation

import com.tordavik.cages.data.models.AnimalModel
import java.util.Arrays

/**
 * Receives both cached and fresh results; the fragment is only refreshed when contents differ from
 * what the adapter shows.
 */
class PetsListChangeListener(val presenter: TalviBexPresenter): ((List<AnimalModel>) -> Unit) {
    override fun invoke(pets: List<AnimalModel>) {
        // Nothing to refresh when the view is detached or the adapter list is absent.
        val adapterPetsList = (presenter.view as TalviBexFragment?)?.adapter?.pets ?: return
        // An empty adapter always redraws, so an empty result still shows the empty-state image.
        if (adapterPetsList.isEmpty())
            presenter.view?.showPets(pets)
        else if (!Arrays.deepEquals(adapterPetsList.toTypedArray(), pets.toTypedArray()))
            presenter.view?.showPets(pets)
    }
}
