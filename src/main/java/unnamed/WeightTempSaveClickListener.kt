/*
 * Handles taps on the weight and temperature detail menu, acting through the WeightTempPresenter
 * of the HealthDetailFragment passed as owner. Kind 0 switches to mode 3 and refreshes the toolbar
 * and views. Kind 1 resets the date/time views and weight/temperature errors, then checks only the
 * date. If the date is valid, it fills the presenter's item from the selected time and the screen
 * fields. Mode 1 saves only while connected, with callbacks of kind 0. Any other mode first
 * switches to mode 2 and saves with callbacks of kind 1.
 */
package unnamed

import android.view.MenuItem
import app.resources.ResourceIds
import app.media.store.PetMediaStore
import app.weight2.WeightTempRepositoryImpl
import app.ui.base.BaseFragment
import app.health.detail.HealthDetailFragment
import app.health.detail.WeightTempPresenter
import app.ui.ViewUtils as NetworkUtils
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.WeightTempItem
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.Date

/**
 * Menu click listener of HealthDetailFragment.
 * Kind 0 switches to edit mode; kind 1 validates the UI and saves the weight/temperature entry.
 */
class WeightTempSaveClickListener(
    val kind: Int,
    val owner: Any
) : MenuItem.OnMenuItemClickListener {

    /**
     * menuItem is nullable here and not read.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        return when (kind) {
            0 -> { // edit menu item
                val fragment = owner as HealthDetailFragment
                val p = fragment.presenter as WeightTempPresenter
                p.mode = 3
                p.updateToolbar()
                p.updateForMode()
                false
            }
            1 -> { // save bar
                val fragment = owner as HealthDetailFragment
                val p = fragment.presenter as WeightTempPresenter
                // v may be null, so every view read below goes through ?.let and yields null when
                // no view is attached.
                val v = p.view
                (v as HealthDetailFragment?)?.resetDateTimeViews()
                v?.let { (it.getCachedView(ResourceIds.bits_temp) as BaseItemTextSelectorView).hideError() }
                v?.let { (it.getCachedView(ResourceIds.bits_weight) as BaseItemTextSelectorView).hideError() }
                // Only the date gates the save; bad weight or temperature text never blocks it.
                val dateValid = p.isDateValid
                if (!dateValid) {
                    v?.let {
                        val error = p.context.getString(R.string.str_wrong_date)
                        (it.getCachedView(ResourceIds.date_item) as BaseItemTextView).showError(error)
                        (it.getCachedView(ResourceIds.time_item) as BaseItemTextView).showError(error)
                    }
                }
                val valid = dateValid
                if (valid) {
                    if (p.item == null) p.item = WeightTempItem()
                    // createdAt comes from getSelectedMillis, while date takes selectedDate
                    // separately.
                    val currentTimeMillis = p.getSelectedMillis()
                    p.item?.createdAt = Timestamp(Date(currentTimeMillis))
                    p.item?.date = p.selectedDate
                    val weight = try {
                        val weightText = v?.let {
                            (it.getCachedView(ResourceIds.bits_weight) as BaseItemTextSelectorView).textData
                        }
                        weightText?.toDouble() ?: 0.0
                    } catch (e: Exception) {
                        System.out.print(e)
                        0.0
                    }
                    p.item?.weight = weight
                    p.item?.weightUnit = v?.let {
                        (it.getCachedView(ResourceIds.bits_weight) as BaseItemTextSelectorView).typeData
                    }
                    // temperature starts at 0.0 and changes only if the text parses, so empty or
                    // non-numeric text leaves it at 0.0.
                    var temperature = 0.0
                    try {
                        val typeTemperate = v?.let {
                            it.getCachedView(ResourceIds.bits_temp) as BaseItemTextSelectorView
                        }
                        val temp = typeTemperate?.textData
                        if (temp != null) temperature = temp.toDouble()
                    } catch (e: Exception) { System.out.print(e) }
                    p.item?.temp = temperature
                    p.item?.tempUnit = v?.let {
                        (it.getCachedView(ResourceIds.bits_temp) as BaseItemTextSelectorView).typeData
                    }
                    p.item?.notes = v?.let {
                        (it.getCachedView(ResourceIds.note_item_health) as BaseItemTextView).text
                    }
                    (p.args as PetMediaStore).animal?.uuid?.let { p.item?.petId = it }
                    // petId and userId are written only when available, so an existing item
                    // otherwise keeps its earlier values.
                    p.args.user?.userUuid?.let { p.item?.userId = it }
                    if (p.mode == 1) {
                        // When offline, a network error is shown and nothing is saved.
                        if (NetworkUtils.isConnected(p.context)) {
                            (v as BaseFragment?)?.showMessageRes(R.string.str_loading)
                            (p.dataSource as WeightTempRepositoryImpl).addWeightTemp(p.item!!, FinishActivityLambda(0, p), PresenterErrorHandler(0, p))
                        } else {
                            (v as BaseFragment?)?.showNetworkError()
                        }
                    } else {
                        // The mode switch and view refresh happen before the save and regardless
                        // of connectivity; this branch does not check the network.
                        p.mode = 2
                        p.updateToolbar()
                        p.updateForMode()
                        val item1 = p.item
                        // item1 is a local copy of the item to be saved.
                        if (item1 != null) {
                            (v as BaseFragment?)?.showMessageRes(R.string.str_loading)
                            (p.dataSource as WeightTempRepositoryImpl).addWeightTemp(item1, FinishActivityLambda(1, p), PresenterErrorHandler(1, p))
                        }
                    }
                } else {
                    (v as BaseFragment?)?.let {
                        val errorMessage = p.context.getString(R.string.str_validation_error)
                        val errorSubMessage = p.context.getString(R.string.str_fields_validate_error)
                        // Reached only when the date check fails, on top of the date and time
                        // field errors set above.
                        it.showError(errorMessage, null, errorSubMessage)
                    }
                }
                false
            }
            else -> throw NullPointerException()
        }
    }
}
