/*
 * Drives a detail screen for one weight-and-temperature entry, keeping the selected moment as
 * separate year, month, day, hour and minute fields and writing values into a HealthDetailFragment
 * view. The integer mode decides how the screen is filled: 1 starts from the current moment with
 * inputs enabled, 2 shows a stored WeightTempItem read-only, and 3 enables inputs and fills weight
 * and temperature from the item. destroy fills the photo, unit spinners, mode content, toolbar and
 * heading in that order, so mode, isAdd, item and petName are read during it. setDate and setTime
 * accept a new value only when isDateValid passes; otherwise they roll the fields back and show an
 * error. Every view write is skipped while no view is attached, but the fields still change.
 */
package app.health.detail

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.media.store.PetMediaStore
import app.media.store.VitalsRepository
import app.mvp.base.AbstractPresenter
import app.resources.ResourceIds
import app.ui.ViewUtils
import app.ui.base.BaseFragment
import app.weight.WeightPresenter
import app.weight.WeightView
import app.weight2.WeightTempRepository
import com.google.firebase.Timestamp
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.WeightTempItem
import com.tordavik.cages.presentation.views.item.BaseItemTextSelectorView
import com.tordavik.cages.presentation.views.item.BaseItemTextView
import java.util.Calendar
import java.util.Date
import unnamed.WeightTempSaveClickListener

/**
 * Implements WeightPresenter for a WeightView, yet every UI call casts the attached view to
 * HealthDetailFragment (or BaseFragment for errors), so only that fragment can serve as its view.
 */
class WeightTempPresenter(
    val context: Context,
    args: VitalsRepository,
    dataSource: WeightTempRepository
) : AbstractPresenter<WeightView>(),
    WeightPresenter {
    val dataSource: WeightTempRepository
    /**
     * destroy casts this to PetMediaStore, so the instance passed in must also be one or the cast
     * throws.
     */
    val args: VitalsRepository
    var item: WeightTempItem? = null
    /**
     * Only 1, 2 and 3 are handled by updateForMode and updateToolbar; any other value leaves the
     * screen content and toolbar untouched.
     */
    var mode = 0
    /**
     * Read in mode 1 to put the add title on the screen, and negated as the last argument when
     * destroy loads the photo.
     */
    var isAdd = false

    /** Set for the pet owner's screen, whose toolbar says so. */
    var isOwner = false
    /**
     * Date parts in Calendar terms, with month zero-based as Calendar.MONTH gives it; year stays 0
     * until updateForMode or setDate fills it, and setTime tests that 0 before applying the date.
     */
    var year = 0
    var month = 0
    var day = 0
    var hour = 0
    var minute = 0
    /**
     * Replaced by mode 1 and by setDate and setTime, on rejection as well, where it takes the
     * restored moment.
     */
    var selectedDate: Timestamp? = null
    var petName = ""

    init {
        this.args = args
        this.dataSource = dataSource
    }

    /**
     * Fills the whole screen: photo if the animal has a url, both unit spinners, mode content,
     * toolbar buttons and finally the heading.
     */
    override fun destroy() {
        (args as PetMediaStore).animal?.let {
            it.url?.let { url ->
                if (super.view != null) {
                    val cacheBuster = !isAdd
                    ViewUtils.loadImage((super.view as HealthDetailFragment).getCachedView(ResourceIds.iv_foster_photo) as ImageView?, url, cacheBuster)
                }
            }
        }

        // The spinners get their unit arrays here, before updateForMode selects entries in them by
        // index in mode 2.
        if (super.view != null) {
            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.bits_weight) as BaseItemTextSelectorView).initSpinner(R.array.weight_choose)
        }

        if (super.view != null) {
            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.bits_temp) as BaseItemTextSelectorView).initSpinner(R.array.temp_choose)
        }

        updateForMode()
        updateToolbar()

        // The heading is petName, a space, then the string resource; with petName empty it starts
        // with a bare space.
        val petNameString = "$petName ${context.getString(R.string.str_weight_temp)}"

        if (super.view != null) {
            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.tv_foster_name) as TextView?)!!.text = petNameString
        }
    }

    /**
     * The done menu item: checks the date and saves the entry from the fields.
     */
    fun saveItem() {
        // Returns without doing anything when no view is attached; otherwise it calls the listener
        // directly, passing null as the menu item.
        WeightTempSaveClickListener(1, view as HealthDetailFragment? ?: return).onMenuItemClick(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * The five-argument Calendar.set leaves seconds and milliseconds at the current instant's
     * values, so two calls a second apart can differ.
     */
    fun getSelectedMillis(): Long {
        val cal = Calendar.getInstance()
        cal[year, month, day, hour] = minute
        return cal.timeInMillis
    }

    /**
     * Mode 1 resets the fields to now, mode 2 copies the stored item into read-only fields, mode 3
     * enables editing with the item's numbers.
     */
    fun updateForMode() {
        when (mode) {
            1 -> {
                if (super.view != null) {
                    (super.view as HealthDetailFragment).setInputsEnabled(true, false)
                }
                // Current moment, split into the fields so later setDate or setTime calls start
                // from it.
                val cal = Calendar.getInstance()
                cal.time = Date(System.currentTimeMillis())
                year = cal[Calendar.YEAR]
                month = cal[Calendar.MONTH]
                day = cal[Calendar.DAY_OF_MONTH]
                hour = cal[Calendar.HOUR_OF_DAY]
                minute = cal[Calendar.MINUTE]
                // The title format string receives petName as its argument.
                if (isAdd) {
                    val formatString = context.getString(R.string.toolbar_add_health)
                    val petName: String = petName
                    val label = String.format(formatString, petName)
                    if (super.view != null) {
                        ((super.view as HealthDetailFragment).getCachedView(ResourceIds.title_text) as TextView?)!!.text = label
                    }
                }
                showTime(cal.timeInMillis)
                showDate(cal.timeInMillis)

                selectedDate = Timestamp(cal.time)
            }

            2 -> {
                // With no item, mode 2 only disables the inputs below.
                if (item != null) {
                    val itemDate = item?.date
                    if (itemDate != null) {
                        // The fields are filled from the item's date so a later setDate or setTime
                        // keeps the stored parts that are not changed.
                        val millis: Long = itemDate.toDate().time
                        val cal = Calendar.getInstance()
                        cal.time = Date(millis)
                        year = cal[Calendar.YEAR]
                        month = cal[Calendar.MONTH]
                        day = cal[Calendar.DAY_OF_MONTH]
                        hour = cal[Calendar.HOUR_OF_DAY]
                        minute = cal[Calendar.MINUTE]
                    }
                    val timeString = item?.date
                    if (timeString != null) {
                        if (super.view != null) {
                            val date = DateFormat.format("MMM dd yyyy", timeString.toDate().time).toString()
                            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.date_item) as BaseItemTextView?)!!.text = date
                        }
                        if (super.view != null) {
                            val time = DateFormat.format("hh:mm a", timeString.toDate().time).toString()
                            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.time_item) as BaseItemTextView?)!!.setText(time)
                        }
                    }

                    // Units are matched by position: a unit string equal to an array entry,
                    // ignoring case, selects that index in the spinner.
                    val arrayTemp = context.resources.getStringArray(R.array.temp_choose)
                    val arrayWeight = context.resources.getStringArray(R.array.weight_choose)

                    val tempUnits = item?.tempUnit
                    if (tempUnits != null) {
                        // The loop does not stop at a match, so if several entries match, each
                        // index is set in turn and the last one remains.
                        for (i in arrayTemp.indices) {
                            if (arrayTemp[i].equals(tempUnits, ignoreCase = true)) {
                                if (super.view != null) {
                                    ((super.view as HealthDetailFragment).getCachedView(ResourceIds.bits_temp) as BaseItemTextSelectorView).setSpinnerSelection(i)
                                }
                            }
                        }
                    }
                    val weightUnit = item!!.weightUnit
                    if (weightUnit != null) {
                        for (i in arrayWeight.indices) {
                            if (arrayWeight[i].equals(weightUnit, ignoreCase = true)) {
                                if (super.view != null) {
                                    ((super.view as HealthDetailFragment).getCachedView(ResourceIds.bits_weight) as BaseItemTextSelectorView).setSpinnerSelection(i)
                                }
                            }
                        }
                    }

                    if (super.view != null) {
                        // A null note clears the field instead of leaving earlier text.
                        item?.notes?.let {
                            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.note_item_health) as BaseItemTextView?)!!.text = it
                        }?: run {
                            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.note_item_health) as BaseItemTextView?)!!.text = ""
                        }
                    }

                    // Zero and values that round to zero count as missing: 0.004 formats as "0.00"
                    // and shows the N/A string, while 4.5 with unit "lb" shows "4.50 lb",
                    // whitespace inside the unit removed.
                    val roundWeight = String.format("%.2f", item?.weight ?: 0.0)
                    if (roundWeight == "0.00") {
                        if (super.view != null) {
                            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.bits_weight) as BaseItemTextSelectorView).text = context.getString(R.string.str_na)
                        }
                    } else {
                        if (super.view != null) {
                            val weightString = roundWeight + " " + item?.weightUnit?.replace("\\s".toRegex(), "")
                            (super.view as HealthDetailFragment).showWeight(weightString)
                        }
                    }
                    // Same rule with one decimal: 0.04 gives "0.0" and shows N/A, 38.0 shows
                    // "38.0" followed by the unit.
                    val roundTemp = String.format("%.1f", item?.temp ?: 0.0)
                    if (roundTemp == "0.0") {
                        if (super.view != null) {
                            (super.view as HealthDetailFragment).showTemperature(context.getString(R.string.str_na))
                        }
                    } else {
                        if (super.view != null) {
                            val tempString = roundTemp + " " + item?.tempUnit?.replace("\\s".toRegex(), "")
                            (super.view as HealthDetailFragment).showTemperature( tempString)
                        }
                    }
                }
                // Runs with or without an item, so mode 2 always ends with inputs disabled.
                if (super.view != null) {
                    (super.view as HealthDetailFragment).setInputsEnabled(false, false)
                }
            }

            // Unlike mode 2, date and time fields are not refreshed here; they keep whatever
            // earlier calls set.
            3 -> {
                if (super.view != null) {
                    (super.view as HealthDetailFragment).setInputsEnabled(true, true)
                }
                if (super.view != null) {
                    ((super.view as HealthDetailFragment).getCachedView(ResourceIds.bits_weight) as BaseItemTextSelectorView).setText(item?.weight.toString())
                }
                if (super.view != null) {
                    (super.view as HealthDetailFragment).showTemperature(item?.temp.toString())
                }
            }
        }
    }

    /**
     * Builds a new Calendar on each read from the fields, with seconds and milliseconds from the
     * current instant as in getSelectedMillis.
     */
    val calendar: Calendar
        get() {
            val cal = Calendar.getInstance()
            cal[year, month, day, hour] = minute
            return cal
        }

    // The selected moment may not lie in the future, apart from a 5-second tolerance
    val isDateValid: Boolean
        get() {
            val selectedMillis: Long = getSelectedMillis()
            val currentTime = System.currentTimeMillis()
            val difference = currentTime - selectedMillis
            // A moment 3 seconds ahead gives difference -3000, and 3000 < 5000 passes; 10 seconds
            // ahead gives -10000 and fails. With year still 0 the moment lies far in the past and
            // always passes.
            return difference >= 0 || Math.abs(difference) < (1000 * 5)
        }

    /**
     * Menu item 0 is visible only in mode 2; item 1 is visible in modes 1 and 3.
     */
    fun updateToolbar() {
        when (mode) {
            2 -> {
                if (super.view != null) {
                    val item = ((super.view as HealthDetailFragment).getCachedView(ResourceIds.toolbar_title) as Toolbar).menu.getItem(0)
                    val doneItem = ((super.view as HealthDetailFragment).getCachedView(ResourceIds.toolbar_title) as Toolbar).menu.getItem(1)
                    item.isVisible = true
                    doneItem.isVisible = false
                }
            }

            3 -> {
                if (super.view != null) {
                    val item = ((super.view as HealthDetailFragment).getCachedView(ResourceIds.toolbar_title) as Toolbar).menu.getItem(0)
                    val doneItem = ((super.view as HealthDetailFragment).getCachedView(ResourceIds.toolbar_title) as Toolbar).menu.getItem(1)
                    item.isVisible = false
                    doneItem.isVisible = true
                }
            }

            1 -> {
                if (super.view != null) {
                    val item = ((super.view as HealthDetailFragment).getCachedView(ResourceIds.toolbar_title) as Toolbar).menu.getItem(0)
                    val doneItem = ((super.view as HealthDetailFragment).getCachedView(ResourceIds.toolbar_title) as Toolbar).menu.getItem(1)
                    item.isVisible = false
                    doneItem.isVisible = true
                }
            }
        }
    }

    /**
     * Twelve-hour format with AM/PM marker, so 14:05 appears as "02:05 PM".
     */
    fun showTime(timeInMillis: Long) {
        val timeString = DateFormat.format("hh:mm a", timeInMillis).toString()
        if (super.view != null) {
            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.time_item) as BaseItemTextView?)!!.setText(timeString)
        }
    }

    /**
     * Writes the new hour and minute into the fields before validating, because isDateValid reads
     * the fields, not the local calendar.
     */
    override fun setTime(hourOfDay: Int, minute: Int) {
        val calendar = Calendar.getInstance()

        // Kept so a rejected time can be restored.
        val hourCopy = hour
        val minuteCopy = this.minute

        hour = hourOfDay
        this.minute = minute
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0

        // While year is 0 the calendar keeps today's date, which only affects the displayed time.
        if (year != 0) {
            calendar[year, month] = day
        }

        if (isDateValid) {
            if (super.view != null) {
                (super.view as HealthDetailFragment).resetDateTimeViews()
            }
            showTime(calendar.timeInMillis)

            selectedDate = Timestamp(calendar.time)

            // An empty item is created so later steps have one to fill after a valid pick.
            if (item == null)
                item = WeightTempItem()

        } else {
            // Rollback: the fields and displayed time return to the previous hour and minute.
            hour = hourCopy
            this.minute = minuteCopy

            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = this.minute
            calendar[Calendar.SECOND] = 0

            selectedDate = Timestamp(calendar.time)

            if (super.view != null) {
                (super.view!! as BaseFragment).showError(
                    context.getString(R.string.str_validation_error),
                    null,
                    context.getString(R.string.str_date_error)
                )
            }
            showTime(calendar.timeInMillis)
        }
    }

    /**
     * Format gives the abbreviated month, two-digit day and four-digit year.
     */
    fun showDate(timeInMillis: Long) {
        val dateString = DateFormat.format("MMM dd yyyy", timeInMillis)

        if (super.view != null) {
            ((super.view as HealthDetailFragment).getCachedView(ResourceIds.date_item) as BaseItemTextView?)!!.setText(dateString.toString())
        }
    }

    /**
     * Mirrors setTime: the fields are written first so isDateValid checks the new date with the
     * current hour and minute.
     */
    override fun setDate(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()

        val yearCopy = this.year
        val monthCopy = this.month
        val dayCopy = this.day

        this.year = year
        this.month = month
        this.day = day
        // Three-index set maps to Calendar.set(year, month, day), month zero-based.
        calendar[year, month] = day

        // The chosen time of day (or the one the screen started with) stays with the new date,
        // on the hour and in the midnight hour too.
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0

        // A date today with a time of day still ahead fails here too, since the check uses the
        // full moment.
        if (isDateValid) {
            if (super.view != null) {
                (super.view as HealthDetailFragment).resetDateTimeViews()
            }

            showDate(calendar.timeInMillis)

            selectedDate = Timestamp(calendar.time)

            if (item == null)
                item = WeightTempItem()

        } else {
            // The fields are restored, so the next setTime validates against the previous date.
            this.year = yearCopy
            this.month = monthCopy
            this.day = dayCopy
            // Only the date is restored here; the calendar's time of day stays as set above.
            calendar[this.year, this.month] = this.day
            selectedDate = Timestamp(calendar.time)

            if (super.view != null) {
                (super.view!! as BaseFragment).showError(
                    context.getString(R.string.str_validation_error),
                    null,
                    context.getString(R.string.str_date_error)
                )
            }
            showDate(calendar.timeInMillis)
        }
    }
}
