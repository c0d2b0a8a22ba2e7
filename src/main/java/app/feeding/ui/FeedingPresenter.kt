/*
 * Presents an animal's feeding times on a screen view. updateView sorts the feedings held by
 * animalStore and sets the list, empty image and button text to match. The action classes in this
 * package call formatTime to key feedings by today's date and showError to report failures. They
 * also read the animal property and pass it to FeedingSyncAction along with animalStore's animal.
 */
package app.feeding.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.storage.Storage
import app.feeding.FeedingRepository
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.resources.ResourceIds
import app.ui.ViewUtils
import app.ui.base.BaseFragment
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import java.util.Calendar
import java.util.Comparator
import kotlin.comparisons.compareValues

class FeedingPresenter constructor(val context: Context,
                                             val animalStore: VitalsRepository,
                                             val feedingStore: FeedingRepository,
                                             @Suppress("MemberVisibilityCanPrivate") val fosterRepository: Storage)

    : AbstractPresenter<ScreenView>(), ScreenPresenter {

    /**
     * Separate from animalStore.animal; the add, move and remove actions pass both to
     * FeedingSyncAction.
     */
    var animal: AnimalModel? = null

    // Moves the time of day in the given string onto today's date.
    fun formatTime(time: String): String {
        // Only the time of day survives from the parsed value, because year, month and day are
        // replaced with today's; a stamp from any earlier date at 08:30 becomes today at 08:30.
        val today = Calendar.getInstance()
        val mark = Calendar.getInstance()
        mark.time = ViewUtils.parseDate(time)
        mark.set(Calendar.YEAR, today.get(Calendar.YEAR))
        mark.set(Calendar.MONTH, today.get(Calendar.MONTH))
        mark.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH))
        return ViewUtils.formatDate(mark.time)
    }

    /**
     * Orders feeding entries by plain String comparison; any element that is not a String throws
     * ClassCastException.
     */
    private class KeyComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(o1 as String, o2 as String)
        }
    }

    override fun updateView() {
        val animalVitals = animalStore.animal
        when {
            // Without an animal nothing is sorted or shown: the view gets the generic error and
            // the method returns early.
            animalVitals == null -> {
                view?.showError(context.getString(R.string.str_error_something_went_wrong), null,
                        (view as BaseFragment).getString(R.string.str_error_something_went_wrong))
                return
            }
            else -> {
                // The sorted copy replaces the stored list, so animalStore's animal keeps its
                // feedings in key order after each refresh.
                val sorted = animalVitals.feedings.sortedWith(KeyComparator()).toMutableList()
                animalVitals.feedings = sorted

                view?.let {
                    it.hideLoading()
                    // An empty list hides the recycler and description and shows the empty image
                    // with the add text; otherwise the reverse, with the add-another text.
                    val empty = sorted.isEmpty()
                    (it.getViewById(ResourceIds.recycler) as RecyclerView).visibility = if (!empty) View.VISIBLE else View.GONE
                    (it.getViewById(ResourceIds.text_description) as TextView).visibility = if (!empty) View.VISIBLE else View.GONE
                    (it.getViewById(ResourceIds.empty_image) as ImageView).visibility = if (!empty) View.GONE else View.VISIBLE
                    if (empty)
                        (it.getViewById(ResourceIds.button_text) as TextView).text = it.addFeedingsText
                    else
                        (it.getViewById(ResourceIds.button_text) as TextView).text = it.addAnotherFeedingsText
                    it.feedingAdapter.names = sorted
                    @Suppress("UNNECESSARY_SAFE_CALL")
                    it.feedingAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /** Hides the loading state and shows the error's message, if it has one. */
    fun showError(throwable: Throwable) = showError(this, throwable)

    companion object {
        // Hides the loading state and shows the error's message, if it has one.
        @JvmStatic
        fun showError(presenter: FeedingPresenter, throwable: Throwable) {
            presenter.view?.hideLoading()
            // The view must be a BaseFragment for the message to show; a non-null view of another
            // type throws ClassCastException.
            throwable.message?.let { message ->
                (presenter.view as BaseFragment?)?.let { fragment ->
                    fragment.showError(message, null,
                            fragment.getString(R.string.str_error_something_went_wrong))
                }
            }
        }
    }
}
