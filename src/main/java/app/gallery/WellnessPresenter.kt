/*
 * Loads the current pet's wellness entries and pushes them into WellnessFragment. loadWellness
 * first fills the photo and header texts and re-shows the last empty state. It then shows a
 * loading message and runs a one-shot query on the wellnesses collection, filtered by the pet's
 * uuid. On success the fragment's flag and adapter items are replaced; on failure the view shows a
 * network error. Changes saved elsewhere appear only on the next call.
 */
package app.gallery

import android.content.Context
import android.widget.ImageView
import app.data.wellness.WellnessRepository as FirestoreDatabase
import app.data.wellness.WellnessLoadFailureListener
import app.data.wellness.WellnessQueryListener
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.wellness.WellnessRepository
import app.wellness.WellnessRepositoryImpl
import app.ui.ViewUtils.loadAnimalImage
import android.content.Intent
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.WellnessModel

class WellnessPresenter(
        context: Context,
        val wellnessData: VitalsRepository,
        val wellnessRepository: WellnessRepository
) : AbstractPresenter<GalleryView>(), GalleryPresenter {

    fun loadWellness() {
        // The animal must be set: both the header code and the query dereference it with !!.
        val animal = (wellnessData as PetMediaStore).animal
        view?.let { view ->
            val fragment = view as WellnessFragment
            val imageView: ImageView = fragment.requireView().findViewById(R.id.foster_photo)
            // The returned name is formatted into both header templates below.
            val name = loadAnimalImage(animal!!, imageView, true)
            val emptyHeader = fragment.getString(R.string.status_wellness_empty_header)
            val header = fragment.getString(R.string.status_wellness_header)
            fragment.emptyHeaderText = String.format(emptyHeader, name)
            fragment.headerText = String.format(header, name)
            // Shows the previous empty state until the query answers.
            fragment.showEmptyState(fragment.isEmpty)
        }
        view?.showMessageRes(R.string.str_loading)
        ((wellnessRepository as WellnessRepositoryImpl).wellnessStore as FirestoreDatabase).firestore
                .collection("wellnesses")
                .whereEqualTo("petId", animal!!.uuid)
                .get()
                .addOnSuccessListener(WellnessQueryListener { wellnesses: List<WellnessModel> ->
                    view?.let { view ->
                        val fragment = view as WellnessFragment
                        // The view is checked again because the fragment may be gone by the time
                        // the callback runs; detachView clears the loading message.
                        fragment.detachView()
                        fragment.isEmpty = wellnesses.isEmpty()
                        // The whole item list is replaced, not merged, so deleted entries
                        // disappear on reload.
                        fragment.adapter.items = wellnesses
                        fragment.adapter.notifyDataSetChanged()
                        fragment.showEmptyState(fragment.isEmpty)
                    }
                })
                .addOnFailureListener(WellnessLoadFailureListener {
                    view?.showNetworkError()
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun destroy() {
    }
}
