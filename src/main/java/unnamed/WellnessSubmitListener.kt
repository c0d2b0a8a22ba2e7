/*
 * Handles a menu-item click on a wellness detail screen, where kind picks the action and target
 * must be a WellnessDetailFragment. Kind 0 sets caseType to 3 and refreshes the menu state. Kind 1
 * requires both the date and time fields to be non-blank and marks any empty ones with a toast.
 * When both pass, the presenter's view builds a wellness model, animal and user ids are stamped on
 * it, and the model is saved through the wellness store with a cancel action and an error handler.
 * Any other kind throws NullPointerException.
 */
package unnamed

import android.view.MenuItem
import app.resources.ResourceIds
import app.feed.CancelAction
import app.feed.DetailErrorHandler
import app.feed.FeedPresenterImpl
import app.feed.WellnessDetailFragment
import app.wellness.WellnessRepositoryImpl
import app.ui.ViewUtils.showToast
import com.tordavik.cages.alarm.R
import com.tordavik.cages.presentation.views.item.BaseItemTextView

class WellnessSubmitListener(
    val kind: Int,
    val target: Any
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val detailFragment = target as WellnessDetailFragment

                detailFragment.caseType = 3
                detailFragment.updateMenuState()

                return false
            }

            1 -> {
                val detailFragment = target as WellnessDetailFragment

                val dateText = (detailFragment.findCachedViewById(
                    ResourceIds.date_item
                ) as BaseItemTextView).text?.toString()
                // The date fails when it is null, empty or whitespace only. For example, " " trims
                // to "" and yields str_field_error.
                val dateError = when {
                    dateText.isNullOrEmpty() -> R.string.str_field_error

                    dateText.trim().isEmpty() -> R.string.str_field_error

                    else -> null
                }

                val timeText = (detailFragment.findCachedViewById(
                    ResourceIds.time_item
                ) as BaseItemTextView).text?.toString()
                // The time uses the same blank rule as the date.
                val timeError = when {
                    timeText.isNullOrEmpty() -> R.string.str_field_error

                    timeText.trim().isEmpty() -> R.string.str_field_error

                    else -> null
                }

                // Each field is marked on its own and only when its text is empty, so an empty
                // date and an empty time both get markers, while whitespace-only text gets just
                // the toast.
                if ((dateError != null) || (timeError != null)) {
                    // Set error for date if empty
                    if ((detailFragment.findCachedViewById(ResourceIds.date_item) as BaseItemTextView)
                            .text.isEmpty()
                    ) {
                        (detailFragment.findCachedViewById(ResourceIds.date_item) as BaseItemTextView).showError()
                    }
                    // Set error for time if empty
                    if ((detailFragment.findCachedViewById(ResourceIds.time_item) as BaseItemTextView)
                            .text.isEmpty()
                    ) {
                        (detailFragment.findCachedViewById(ResourceIds.time_item) as BaseItemTextView).showError()
                    }
                    // Show toast
                    detailFragment.showToast(R.string.str_fields_validate_error)

                } else {
                    // caseType becomes 2 unless it is already 1. The menu state is refreshed
                    // either way before the loading message appears.
                    if (detailFragment.caseType != 1) {
                        detailFragment.caseType = 2
                    }

                    detailFragment.updateMenuState()
                    detailFragment.showMessageRes(R.string.str_loading)

                    val presenter = detailFragment.presenter as FeedPresenterImpl
                    // A null view throws before any save.
                    val model = presenter.view?.buildWellnessModel() ?: throw NullPointerException()
                    // With no animal or user in the presenter's repository, the matching id is set
                    // to an empty string.
                    model.animalId = presenter.repository.animal?.uuid ?: ""
                    // After both ids are stamped, the save goes through presenter.cache cast to
                    // WellnessRepositoryImpl. Any other cache type throws ClassCastException
                    // there.
                    model.userId = presenter.repository.user?.userUuid ?: ""

                    (presenter.cache as WellnessRepositoryImpl).wellnessStore.save(
                        model,
                        CancelAction(presenter),
                        DetailErrorHandler(presenter)
                    )
                }

                // Both paths return false, so the click is not reported as consumed.
                return false
            }

            else -> throw NullPointerException()
        }
    }
}
