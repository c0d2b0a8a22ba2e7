/*
 * Fills a weight-and-temperature list screen for the current animal and sends taps to the add,
 * view and delete actions. The attached view is cast to Fragment, HealthListFragment or
 * BaseFragment to reach its arguments, views and navigation. destroy() reads the "type" argument,
 * shows the animal's photo and name, refreshes the header and starts loadWeightTemps(). Each
 * successful load replaces weightItems, gives the adapter the reverse of
 * WeightCreatedAtComparator's order and redraws the header. Returning from a detail screen loads
 * the list again.
 */
package app.health.list

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.foster.detail.FosterStatusFragment
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.ui.ViewUtils as NetworkUtils
import app.ui.ViewUtils.loadImage
import app.ui.ViewUtils.hide
import app.ui.base.BaseFragment
import app.weight.WeightSortPresenter
import app.weight.WeightSortView
import app.weight2.WeightTempRepository
import app.weight2.WeightTempRepositoryImpl
import com.tordavik.cages.presentation.status.weight.detail.HealthDetailActivity
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.WeightTempItem

class HealthListPresenter(
    val context: Context,
    private val animalSource: VitalsRepository,
    private val weightTempApi: WeightTempRepository,
) : AbstractPresenter<WeightSortView>(), WeightSortPresenter {

    /**
     * Values 1 and 2 choose the onActionClick target and which detail intents are built, and 1
     * also center-crops the photo; any other value makes onActionClick do nothing and uses the
     * non-pet intents.
     */
    var type = 1

    var reloadPending: Boolean = false

    /**
     * Shown in the header title until destroy() finds a name on the animal.
     */
    var animalName: String = "Harvey"
    /**
     * Last loaded entries; its emptiness alone picks the updateHeader branch, so the add prompt
     * shows before any load succeeds.
     */
    private var weightItems = mutableListOf<WeightTempItem>()

    override fun destroy() {
        (view as Fragment?)?.arguments?.apply {
            // When arguments is null the block is skipped and type keeps its current value; a
            // missing key gives 1.
            type = getInt("HealthListFragment.type", 1)
        }
        // The photo is loaded only when both the animal and its url are non-null.
        animalSource.animal?.url?.let {
            val centerCrop = type == 1
            (view as HealthListFragment?)?.requireView()?.findViewById<ImageView>(R.id.iv_foster_photo).let { imageView ->
                imageView.loadImage(it, centerCrop)
            }
        }
        animalSource.animal?.name?.let {
            animalName = it
        }
        // Runs before the load finishes, so it reflects the entries from an earlier load, or none.
        updateHeader()

        loadWeightTemps()
    }

    /**
     * With entries, the title gets the weight/temp string, the list title shows and the
     * placeholder hides; with none, for example "Harvey" plus the add prompt, the list title is
     * removed and the placeholder shows.
     */
    private fun updateHeader() {
        if (weightItems.size > 0) {
            val title = "$animalName ${context.getString(R.string.str_weight_temp)}"
            (view as HealthListFragment?)?.requireView()?.apply {
                findViewById<TextView>(R.id.tv_foster_name).text = title
                findViewById<FrameLayout>(R.id.lin_list_title).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.rel_placeholder).hide()
            }
        } else {
            val title = "$animalName ${context.getString(R.string.str_add_a_weight_temp)}"
            (view as HealthListFragment?)?.requireView()?.apply {
                findViewById<TextView>(R.id.tv_foster_name).text = title
                findViewById<FrameLayout>(R.id.lin_list_title).visibility = View.GONE
                findViewById<ImageView>(R.id.rel_placeholder).visibility = View.VISIBLE
            }
        }
    }

    override fun onActionClick() {
        when (type) {
            1 -> (view as BaseFragment?)?.replaceFragment(FosterStatusFragment.newInstance())
            2 -> (view as BaseFragment?)?.activity?.onBackPressed()
        }
    }

    fun loadWeightTemps() {
        // Offline, the repository is not called, so weightItems keeps whatever an earlier load
        // left.
        if (NetworkUtils.isConnected(context)) {
            (view as BaseFragment?)?.showMessageRes(R.string.str_loading)
            weightTempApi.loadList(animalSource.animal?.uuid ?: "",
                { items ->
                    weightItems.clear()
                    // Clearing first makes each load replace the cache instead of appending to it.
                    weightItems.addAll(items)

                    var sortedItems = weightItems.sortedWith(WeightCreatedAtComparator())
                        .toMutableList()
                    // Reversing turns the comparator's order around, so its last item is shown
                    // first.
                    sortedItems.reverse()

                    (view as HealthListFragment?)?.apply {
                        // The old size is read before the swap so the layout animation runs only
                        // when the list was empty, not on every reload.
                        val listSize = adapterHealth.items?.size ?: 0
                        adapterHealth.items = sortedItems
                        adapterHealth.notifyDataSetChanged()
                        if (listSize == 0) {
                            requireView().findViewById<RecyclerView>(R.id.rv_health_list)
                                .scheduleLayoutAnimation()
                        }
                    }
                    // Called on success and on failure alike, after the loading message shown
                    // above.
                    view?.detachView()

                    updateHeader()
                },
                { error ->
                    view?.detachView()
                    (view as BaseFragment?)?.showError("Error code: 060", error, error.message)
                }
            )

        } else {
            (view as BaseFragment?)?.showNetworkError()
            // Redraws the header from the cached entries, since no load will follow.
            updateHeader()
        }
    }

    /**
     * Opens an empty entry to add: the foster screen for type 1, the pet owner's for type 2. The
     * list reloads when it comes back.
     */
    fun openEmptyWeightFragment() {
        val fragment = view as BaseFragment? ?: return
        val intent = if (type == 2) HealthDetailActivity.createAddPetIntent(context)
        else HealthDetailActivity.createAddIntent(context)
        fragment.startActivityForResult(intent, REQUEST_WEIGHT_TEMP)
    }

    /**
     * Opens the tapped entry read-only, passed as JSON; the list reloads when it comes back.
     */
    fun onWeightTempClick(item: WeightTempItem) {
        val fragment = view as BaseFragment? ?: return
        val intent = if (type == 2) HealthDetailActivity.createViewPetIntent(context, item.toJson())
        else HealthDetailActivity.createViewIntent(context, item.toJson())
        fragment.startActivityForResult(intent, REQUEST_WEIGHT_TEMP)
    }

    /**
     * Deletes the swiped entry's "weightTemp" document, then loads the list again. An entry
     * without a uuid has nothing stored to delete, so only the loading message goes.
     */
    fun deleteTempWeight(position: Int, item: WeightTempItem?) {
        val uuid = item?.uuid
        // Covers both a null item and an item whose uuid is null or empty.
        if (uuid.isNullOrEmpty()) {
            view?.detachView()
            return
        }
        (weightTempApi as WeightTempRepositoryImpl).addWeightTempById(uuid, {
            view?.detachView()
            loadWeightTemps()
        }, { error ->
            view?.detachView()
            (view as BaseFragment?)?.showError("Error code: 061", error, error.message)
        })
    }

    /**
     * The when has only an else branch, so every request and result code triggers a reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = when(requestCode) {
        else -> {
            reloadPending = false
            loadWeightTemps()
            // Updates the header at once from the cache; the load callback updates it again with
            // the new entries.
            updateHeader()
        }
    }

    companion object {
        /** The request code of the add and view screens. */
        const val REQUEST_WEIGHT_TEMP = 21
    }
}
